/*
 * Runs the channel editing flow: showEditWindow pushes an edit window that calls back into this
 * controller, and handleEvent takes the edited channel list on event 117. handleEvent matches each
 * edited Channel to the ChannelEntity with the same id in the shared channels list, then rewrites
 * each entity's order and default flag. It then either saves the result through ChannelManager or,
 * when nothing changed but a channel is selected, forwards the selection to the listener. Each
 * handled edit also sends a stat comparing default channels before and after, and marks the edit
 * as done on the window manager.
 */
package com.uc.ark.sdk.components.feed.channeledit;

import com.uc.ark.annotation.Stat;
import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.ark.data.biz.ChannelEntity;
import com.uc.ark.sdk.components.card.model.Channel;
import com.uc.ark.sdk.components.feed.FeedPagerController;

import gj.UiEventHandler;
import controller.AbstractController;
import flowenv.FlowContext;

import ij.StatEventFactory;
import wj.EventParams;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import q30.StringUtils2;
import stat.StatModule;

import channel.ChannelManager;

import tj.ContentKeys;
import channeledit.ChannelEditWindow;
import editwindow.ChannelUpdateCallback;

public class ChannelEditController extends AbstractController implements UiEventHandler {

    /**
     * Holds ChannelEntity objects whose bizData is a Channel; handleEvent casts both ways and
     * edits these entities in place.
     */
    public final ArrayList channels;
    private ChannelManager channelManager;
    private UiEventHandler listener;

    public ChannelEditController(FlowContext mod, ChannelManager channelManager, FeedPagerController listener, ArrayList channels) {
        super(mod);
        this.channelManager = channelManager;
        this.listener = listener;
        this.channels = channels;
    }

    public static UiEventHandler getListener(ChannelEditController controller) {
        return controller.listener;
    }

    /**
     * 展示频道编辑窗口
     */
    public final void showEditWindow() {
        // The controller is passed as two arguments, so the window's callbacks come back to this
        // object.
        windowManager.pushWindow(new ChannelEditWindow(getModuleContext().context, channels, this, this), true);
    }

    @Stat
    public void backFlowChannelEdit(List<Channel> subOldItems, List<Channel> subNewItems) {
        // Both lists become JSON arrays of id strings, which are sent alongside the raw lists.
        String old_ids = toIdsJson(subOldItems);
        String new_ids = toIdsJson(subNewItems);
        StatModule.StatEvent statEvent = StatEventFactory.create("cc8152be082168ea0dce5ee03290c18b");
        statEvent.put("subOldItems", subOldItems);
        statEvent.put("subNewItems", subNewItems);
        androidx.fragment.app.a_2.c(statEvent, "old_ids", old_ids, "new_ids", new_ids);
    }

    /**
     * Keeps only channels with is_default set, in their input order; a null list gives an empty
     * result rather than null.
     */
    public static ArrayList getDefaultChannels(List oldChannes) {
        ArrayList defaultChannelIds = new ArrayList<>();
        if (oldChannes != null) {
            Iterator iterator = oldChannes.iterator();
            while (iterator.hasNext()) {
                Channel channel;
                if ((channel = (Channel) iterator.next()).is_default) {
                    defaultChannelIds.add(channel);
                }
            }
        }
        return defaultChannelIds;
    }

    /**
     * Each id is written as a string, so ids 3 and 7 give ["3","7"]; an empty list gives [] and a
     * null list throws NullPointerException.
     */
    public static String toIdsJson(List channels) {
        JSONArray ids = new JSONArray();
        Iterator iterator = channels.iterator();
        while (iterator.hasNext()) {
            Channel channel = (Channel) iterator.next();
            ids.put(String.valueOf(channel.id));
        }
        return ids.toString();
    }

    @Override
    public final boolean handleEvent(int event, EventParams params, EventParams out) {
        if (event == 117) {
            // Stays -1 when no edited channel is marked as current; if several are marked, the
            // last one wins.
            long selectedId = -1L;
            List<Channel> list = (List) params.get(ContentKeys.CHANNEL_LIST);
            List<ChannelEntity> newChannelEntities = new ArrayList<>();

            long newChannelId;
            int position = -1;
            boolean hasDefaultChanged = false;
            // This list is built from the entities before they are edited, so the stat compares
            // old and new default channels.
            List oldChannels2 = new ArrayList();
            Iterator entityIterator2 = this.channels.iterator();
            while (entityIterator2.hasNext()) {
                oldChannels2.add((Channel) ((ChannelEntity) entityIterator2.next()).getBizData());
            }
            // Channels with no entity of the same id are dropped, yet position still counts them:
            // for an edited order A, X, B with X unknown, A gets order 0 and B gets order 2.
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                Channel channel = (Channel) iterator.next();
                newChannelId = channel.id;
                ChannelEntity entity = null;
                for (ChannelEntity oldEntity : (ArrayList<ChannelEntity>) this.channels) {
                    if (newChannelId == oldEntity.getId()) {
                        entity = oldEntity;
                        break;
                    }
                }
                position++;
                if (entity != null) {
                    // Only a changed default flag swaps in the new Channel as bizData; otherwise
                    // the old Channel object is kept and only reordered.
                    if (((Channel) entity.getBizData()).is_default != channel.is_default) {
                        entity.setBizData(channel);
                        entity.setDefault(channel.is_default);
                        hasDefaultChanged = true;
                    }
                    entity.setOrder(position);
                    newChannelEntities.add(entity);
                }
                if (channel.isCurrentSelect) {
                    selectedId = channel.id;
                }
            }

            // Results go back through params, which then travels to the update callback or to the
            // listener below.
            params.put(ContentKeys.CHANNEL_ID, selectedId);
            params.put(ContentKeys.CHANNEL_ENTITY_LIST, newChannelEntities);
            ArrayList oldChannels = this.channels;
            boolean isChanged = hasDefaultChanged || newChannelEntities.size() != oldChannels.size();
            if (!isChanged) {
                // the order counts as changed when any entity sits at another position than before
                for (ChannelEntity entity : newChannelEntities) {
                    if (((ChannelEntity) oldChannels.get(newChannelEntities.indexOf(entity))).getId() != entity.getId()) {
                        isChanged = true;
                        break;
                    }
                }
            }
            // Before saving, any entity with a source title gets it back as its title, its source
            // title and translate language are cleared, and its Channel name is set to match, so
            // the saved title and name both equal the source title.
            if (isChanged) {
                for (ChannelEntity entity : newChannelEntities) {
                    if (entity == null || StringUtils2.isEmpty(entity.getSourceTitle())) {
                        continue;
                    }
                    entity.setTitle(entity.getSourceTitle());
                    entity.setSourceTitle((String) null);
                    entity.setTranslateLang((String) null);
                    Object bizData = entity.getBizData();
                    if (bizData instanceof Channel) {
                        ((Channel) bizData).name = entity.getTitle();
                    }
                }

                ArkSettingFlags.setBoolean("key_has_modify_channel", true, false);
                int size = newChannelEntities.size();
                for (int index = 0; index < size; index++) {
                    ChannelEntity entity = newChannelEntities.get(index);
                    entity.getId();
                    entity.getTitle();
                }

                // The callback is built with this controller and params, so the saved entities and
                // the selected id reach it.
                channelManager.updateChannels(newChannelEntities, new ChannelUpdateCallback(this, params), false);
            } else if (-1L != selectedId) {
                Iterator iterator = channels.iterator();
                ChannelEntity entity;

                do {
                    if (!iterator.hasNext()) {
                        entity = null;
                        break;
                    }

                    entity = (ChannelEntity) iterator.next();
                } while (selectedId != entity.getId());

                if (entity != null) {
                    entity.getTitle();
                }

                listener.handleEvent(100262, params, null);
            }
            // This list is read back from params after the update or forward, so the stat's new
            // side uses whatever list params holds at this point.
            List newChannels = (List) params.get(ContentKeys.CHANNEL_LIST);

            backFlowChannelEdit(ChannelEditController.getDefaultChannels(oldChannels2), ChannelEditController.getDefaultChannels(newChannels));
            // Event 117 is always consumed and returns true; every other event returns false
            // without being touched.
            windowManager.setChannelEditDone(true);
            return true;
        }
        return false;
    }
}
