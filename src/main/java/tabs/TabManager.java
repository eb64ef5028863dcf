package tabs;

import com.uc.ark.sdk.components.card.ui.handler.CardDislikeUiHandler;
import com.uc.ark.sdk.components.card.ui.handler.CommonUiHandler;
import com.uc.module.iflow.NewsIFlowController;
import com.uc.module.iflow.main.tab.senator.TabSenator;

import java.util.ArrayList;

import bb0.TabControllerBase;
import gb0.Channel;
import h40.TabModel;
import hometab.HomeChannelList;
import hometab.HomeTabSenator;
import tabtype.TabType;
import tj.ContentKeys;
import windowstack.ContentWindow;
import wj.EventParams;

/**
 * The tabs of the feed's home under one flow controller, and the one shown now. Made with the
 * home tab; init shows it and makes the manager active.
 */
public class TabManager {
    /** The state getState answers: 0 before init, 1 active. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    public final ArrayList<TabSenator> tabs = new ArrayList<TabSenator>();
    private final NewsIFlowController controller;
    private TabSenator currentTab;
    private boolean active;

    public TabManager(NewsIFlowController controller) {
        this.controller = controller;
        tabs.add(new HomeTabSenator(new TabModel(), new TabControllerBase() {
            @Override
            public TabType getType() {
                return TabType.HOME;
            }

            @Override
            public boolean handleAction(int actionId, EventParams params, EventParams result) {
                return false;
            }
        }));
        currentTab = tabs.get(0);
    }

    /**
     * Shows the home tab: the feed list of its channel in a window on the controller's stack,
     * loading the channel's content; the card handlers take its cards' events. Once only; later calls answer true at once.
     */
    public Boolean init() {
        if (!active) {
            active = true;
            HomeTabSenator home = (HomeTabSenator) tabs.get(0);
            Channel channel = home.getChannel();
            HomeChannelList list = new HomeChannelList(controller.context, channel.id, channel.getName());
            home.putChannel(String.valueOf(channel.id), list);
            list.handleEventListener(new CardDislikeUiHandler(controller.context, list));
            list.handleEventListener(new CommonUiHandler(controller.context, list));
            list.initialize();
            list.attachView(null);
            ContentWindow window = new ContentWindow(controller.context);
            window.addView(list.contentView);
            controller.contentManager.pushWindow(window, false);
        }
        return Boolean.TRUE;
    }

    public boolean isActive() {
        return active;
    }

    public Integer getState() {
        return active ? STATE_ACTIVE : STATE_IDLE;
    }

    /** Shows the window on the feed's stack; true when it was taken. */
    public Boolean handleRequest(ContentWindow window) {
        if (window == null) {
            return Boolean.FALSE;
        }
        controller.contentManager.pushWindow(window, true);
        return Boolean.TRUE;
    }

    /** Enters the tab that the params name (TAB_TYPE), or the tab shown now. */
    public void dispatch(EventParams params) {
        Object type = params.get(ContentKeys.TAB_TYPE);
        if (type instanceof TabType) {
            for (TabSenator tab : tabs) {
                if (tab.getType() == type) {
                    currentTab = tab;
                    break;
                }
            }
        }
        currentTab.onTabEnter(params);
    }
}
