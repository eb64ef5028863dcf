package mainframe;

import android.content.Context;
import android.widget.LinearLayout;

import com.MelvaLor.model.SettingFlags;
import com.mini.browser.R;

import java.util.ArrayList;

import config.ConfigCenter;
import gcm.PushManager;
import listitem.ItemModel;
import listitem.ItemPresenter;
import listview.ItemListView;
import quicksetting.ItemClickCallback;
import switches.SwitchConfig;
import theme.ColorResolver;
import titlebar.TitleBarImpl;
import ui.ContentWindow;

/**
 * The quick access settings as a window of the main frame, for when the browser is running: the
 * same switches as the quick access settings screen, kept by the same settings.
 */
public class QuickAccessWindow extends ContentWindow {
    public QuickAccessWindow(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TitleBarImpl titleBar = new TitleBarImpl(context, () -> MainFrameHolder.getInstance().close(this));
        titleBar.setTitle(ColorResolver.getString(1623));
        column.addView(titleBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) ColorResolver.getDimension(R.dimen.titlebar_height)));
        ItemClickCallback settings = new ItemClickCallback(null);
        ItemPresenter presenter = new ItemPresenter(context, settings);
        presenter.setListener(settings::onItemChanged);
        presenter.setItems(items());
        ItemListView list = new ItemListView(context, null);
        list.setAdapter(presenter);
        list.setBackgroundColor(ColorResolver.getColor("skin_window_background_color"));
        column.addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The switches the settings screen lists, on the same conditions. */
    private static ArrayList<ItemModel> items() {
        ArrayList<ItemModel> items = new ArrayList<>();
        if (SettingFlags.getBoolean("quickaccess_search_switch", true)) {
            items.add(new ItemModel(1, (byte) 1, "fast_search", "fast_search", ColorResolver.getString(1624), ColorResolver.getString(1629), null, "icon_system_update.svg"));
        }
        if (PushManager.getInstance().isEnabled()) {
            items.add(new ItemModel(1, (byte) 1, "facebook_push", "facebook_push", ColorResolver.getString(1625), ColorResolver.getString(1629), null, "fb_entry_icon_large.png"));
        }
        if ("1".equals(SwitchConfig.getInstance().getString("switch_cricketlivescore", null))) {
            items.add(new ItemModel(1, (byte) 1, "cricket_push", "cricket_push", ColorResolver.getString(1626), ColorResolver.getString(1630), null, "icon_cricket_notify.svg"));
        }
        if ("1".equals(SettingFlags.getStringOrDefault("football_live_switch", "0"))) {
            items.add(new ItemModel(1, (byte) 1, "football_push", "football_push", ColorResolver.getString(1627), ColorResolver.getString(1628), null, "football_setting_icon.svg"));
        }
        if (SettingFlags.getBoolean("quickaccess_activity_switch", false) && ConfigCenter.getInstance().getString("ntf_act_swt2", null) != null) {
            items.add(new ItemModel(1, (byte) 1, "operate_notify", "operate_notify", ColorResolver.getString(1650), ColorResolver.getString(1651), null, "operate_notify_icon_large.svg"));
        }
        return items;
    }
}
