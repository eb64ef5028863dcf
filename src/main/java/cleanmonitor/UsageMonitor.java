package cleanmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bz.AppContext;

import cleantask.CleanTask;

import com.dorrorex.bean.AppBean;
import com.dorrorex.bean.FileBean;
import com.dorrorex.u4_ui.function.clean.view.activity.CleanMasterActivity;
import com.mini.browser.R;

import java.util.HashSet;
import java.util.TreeMap;

import junk.JunkCleanManager;

import junktask.JunkTask;

import cleanevents.ListenerRegistry;

import keys.TypeKeys;

import t9.JunkTitles;

import util.SizeFormatter;

import z8.JunkFileGroup;

/**
 * Keeps the cleaner's home cards in step with the searches, and with apps being uninstalled.
 */
public class UsageMonitor implements CleanTask {
    public CleanMasterActivity activity;
    public Receiver receiver;
    /** Whether usage access was granted when last looked. */
    public boolean checked;
    /** The searches the home screen runs; it stops loading when all have answered. */
    public HashSet<Integer> usedTypes;
    private final HashSet<Integer> answered = new HashSet<>();

    @Override
    public void onScanResult(int type, JunkFileGroup group) {
        updateType(type, group);
    }

    /** Shows the card of the type with what its search found, or takes it away when it found nothing. */
    public void updateType(int type, JunkFileGroup group) {
        if (group == null || activity == null || activity.adapter == null) {
            return;
        }
        answered.add(type);
        TreeMap<Integer, JunkTitles> cards = activity.adapter.itemsByType;
        int key = TypeKeys.keyOf(type);
        int count = 0;
        for (FileBean file : group.files) {
            if (file.type >= 0) {
                count++;
            }
        }
        if (count == 0) {
            // the card asking for usage access stays until access is given
            if (!(type == 4 && !checked)) {
                cards.remove(key);
            }
        } else {
            JunkTitles card = cards.get(key);
            if (card == null) {
                card = JunkTitles.of(key);
                cards.put(key, card);
            }
            card.group = group;
            card.state = 0;
            card.desc = AppContext.context.getString(R.string.swof_junk_card_found, count,
                    SizeFormatter.formatSize(group.totalSize));
            card.actionText = AppContext.context.getString(R.string.swof_junk_action_clean);
        }
        activity.adapter.rebuild();
        if (usedTypes != null && answered.containsAll(usedTypes)) {
            activity.hideLoading();
        }
    }

    /** Hears of removed apps and takes them out of the results. */
    public static class Receiver extends BroadcastReceiver {
        private final UsageMonitor monitor;

        public Receiver(UsageMonitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) || intent.getData() == null) {
                return;
            }
            String packageName = intent.getData().getSchemeSpecificPart();
            JunkCleanManager manager = JunkCleanManager.JunkManagerHolder.instance;
            JunkFileGroup apps = manager.scanResults.get(4);
            if (apps == null) {
                return;
            }
            for (FileBean file : apps.files) {
                if (file instanceof AppBean && packageName.equals(((AppBean) file).packageName)) {
                    manager.removeFromResults(file);
                }
            }
            monitor.updateType(4, apps);
            for (JunkTask task : ListenerRegistry.uninstallTasks) {
                task.onScanResult(4, apps);
            }
        }
    }
}
