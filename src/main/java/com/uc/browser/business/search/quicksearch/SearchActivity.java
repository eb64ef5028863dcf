/*
 * An activity that takes a launch from a quick-search entry point and finishes at once. onCreate
 * rejects intents from unknown entries, keeps the entry tag, hot word, URL and icon, and forwards
 * them to the UCMobile activity. isQuickSearchIntent both validates the intent and sets entry, so
 * it must run before openUcMobileSearch and the open_sb stat read that field. Entry codes are
 * stored or reported through the QuickSearchStats singleton, whose pending values are sent as one
 * event in onPause. onNewIntent handles a repeat launch while this instance is still alive.
 */
package com.uc.browser.business.search.quicksearch;

import com.uc.browser.multiprocess.bgwork.collapsed.QuickSearchBgService;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.ShellFlags;

import com.MelvaLor.main.UCMobile;
import com.MelvaLor.model.SettingFlags;
import com.uc.framework.ActivityEx;
import com.uc.framework.uac.impl.ContextHolder;

import bgmsg.BgMessageDispatcher;

import bgtask.BgTaskTargets;

import errors.ErrorReporter;

import id0.BgMessage;

import java.util.HashMap;

import launcher.ActivityStarter;

import qsearch.QuickSearchGuide;
import qsearch.QuickSearchStats;

import quicksetting.QuickAccessManager;

import stats.StatEvent;
import stats.StatReporter;

import q30.StringUtils2;

public class SearchActivity extends ActivityEx {

    /**
     * Entry tag taken from the intent, or qsaa for an assist action. Only isQuickSearchIntent
     * writes it.
     */
    public String entry;

    /**
     * Copied from the qshotword extra in onCreate and passed on unchanged by openUcMobileSearch.
     * url and icon below take the same path.
     */
    public String hotWord;

    public String url;

    public String icon;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // An unknown or unreadable intent finishes the activity before anything is sent or
        // recorded.
        if (!isQuickSearchIntent(intent)) {
            finish();
            return;
        }
        this.hotWord = intent.getStringExtra("qshotword");
        this.url = intent.getStringExtra("qsurl");
        this.icon = intent.getStringExtra("qsicon");
        // Only a non-empty hot word sends message 802, addressed to QuickSearchBgService by class
        // name.
        if (StringUtils2.isNotEmpty(this.hotWord)) {
            BgMessage obtain = BgMessage.obtain((short) 802, null, BgTaskTargets.Holder.TARGET);
            obtain.setTargetClass(QuickSearchBgService.class.getName());
            BgMessageDispatcher.getInstance().send(obtain);
        }
        // The qsn branch below may call checkAndShowGuide again. The guide still shows at most
        // once, because that method clears its flag before showing.
        if (ShellFlags.mainActivityResumed) {
            reportEntryOpen(intent);
            QuickSearchGuide.getInstance().attach(this);
            checkAndShowGuide();
        }
        // Before the main frame has started, only the entry code is stored: qsd 1, qsn 2, assist
        // action 3, qsw 4, qsls 5. The assist action is tested before qsw and qsls, the same order
        // used by onNewIntent and reportEntryOpen.
        if (!ShellFlags.mainFrameStarted) {
            String stringExtra2 = intent.getStringExtra("entry");
            if ("qsn".equals(stringExtra2)) {
                checkAndShowGuide();
                QuickSearchStats.getInstance().updateEntry(2);
            } else if ("qsd".equals(stringExtra2)) {
                QuickSearchStats.getInstance().updateEntry(1);
            } else if ("android.intent.action.ASSIST".equals(intent.getAction())) {
                QuickSearchStats.getInstance().updateEntry(3);
            } else if ("qsw".equals(stringExtra2)) {
                QuickSearchStats.getInstance().updateEntry(4);
            } else if ("qsls".equals(stringExtra2)) {
                QuickSearchStats.getInstance().updateEntry(5);
            }
        }
        openUcMobileSearch();
        // Counts one open_sb event per accepted launch, tagged with the entry. An empty entry is
        // sent as an empty string.
        StatEvent event = new StatEvent();
        event.put("ev_ct", "search");
        event.put("ev_ac", "open_sb");
        event.put("open_sb_f", StringUtils2.isEmpty(this.entry) ? "" : this.entry);
        event.aggregate(1L, 1, "_count", false);
        StatReporter.record("nbusi", event);
        // The activity finishes within onCreate, so the search UI runs in the activity started by
        // openUcMobileSearch.
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        // Pending quick-search stats go out as one q_search event with an _ini value. They are
        // then cleared, so the next pause does not send them again.
        QuickSearchStats stats = QuickSearchStats.getInstance();
        HashMap<String, String> pendingStats = stats.pendingStats;
        if (pendingStats != null && pendingStats.size() > 0) {
            StatEvent event = new StatEvent();
            event.putAll(stats.pendingStats);
            event.put("_ini", stats.formatInit(ContextHolder.appContext));
            event.put("ev_ct", "q_search");
            StatReporter.record("nbusi", event);
            stats.pendingStats.clear();
        }
        if (!ShellFlags.mainFrameStarted) {
            StatReporter.flush(2);
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (QuickSearchGuide.hasInstance()) {
            QuickSearchGuide.getInstance().getClass();
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Nothing happens unless the new intent is a quick-search intent and quick access is
        // enabled. Note that isQuickSearchIntent also overwrites entry with the new intent's tag.
        if (isQuickSearchIntent(intent) && QuickAccessManager.getInstance().enabled) {
            ActivityStarter.start(this);
            int i = 0;
            String stringExtra = intent.getStringExtra("entry");
            if ("qsn".equals(stringExtra)) {
                checkAndShowGuide();
                i = 2;
            } else if ("qsd".equals(stringExtra)) {
                i = 1;
            } else if ("android.intent.action.ASSIST".equals(intent.getAction())) {
                i = 3;
            } else if ("qsw".equals(stringExtra)) {
                i = 4;
            } else if (!"qsls".equals(stringExtra)) {
                return;
            } else {
                i = 5;
            }
            reportEntryOpen(intent);
            // With the main activity resumed, search opens directly and this activity finishes.
            // Otherwise only the entry code is stored.
            if (ShellFlags.mainActivityResumed) {
                QuickSearchGuide.getInstance().attach(this);
                openUcMobileSearch();
                finish();
                return;
            }
            QuickSearchStats.getInstance().updateEntry(i);
        }
    }

    /**
     * Maps the entry to the codes 1 to 5 used by updateEntry and reports that code. For a qsn
     * entry, prepareNotificationEntry is called first. A null intent or an unknown tag reports
     * nothing.
     */
    public final void reportEntryOpen(Intent intent) {
        if (intent != null) {
            String stringExtra = intent.getStringExtra("entry");
            if ("qsn".equals(stringExtra)) {
                QuickSearchStats.getInstance().prepareNotificationEntry();
                QuickSearchStats.getInstance().reportEntry(this, 2);
            } else if ("qsd".equals(stringExtra)) {
                QuickSearchStats.getInstance().reportEntry(this, 1);
            } else if ("android.intent.action.ASSIST".equals(intent.getAction())) {
                QuickSearchStats.getInstance().reportEntry(this, 3);
            } else if ("qsw".equals(stringExtra)) {
                QuickSearchStats.getInstance().reportEntry(this, 4);
            } else if ("qsls".equals(stringExtra)) {
                QuickSearchStats.getInstance().reportEntry(this, 5);
            }
        }
    }

    /**
     * Returns true only for the assist action or an entry extra of qsn, qsd, qsw or qsls, and sets
     * entry as a side effect. For example, entry=qsd returns true with entry qsd, while entry=abc
     * returns false but still leaves entry as abc.
     */
    public final boolean isQuickSearchIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        // Reading any extra unpacks the intent's extras. Any exception thrown there rejects the
        // intent.
        try {
            intent.getStringExtra("IntentType");
        } catch (Exception e) {
            int level = ErrorReporter.level;
            return false;
        }
        if ("android.intent.action.ASSIST".equals(intent.getAction())) {
            this.entry = "qsaa";
            return true;
        }
        this.entry = intent.getStringExtra("entry");
        if (!"qsn".equals(this.entry) && !"qsd".equals(this.entry) && !"qsw".equals(this.entry) && !"qsls".equals(this.entry)) {
            return false;
        }
        return true;
    }

    /**
     * Sends entry, hot word, URL and icon to UCMobile together with the extras it reads to open
     * the search window. A failed start is passed to ErrorReporter instead of being thrown.
     */
    public final void openUcMobileSearch() {
        Intent intent = new Intent(this, UCMobile.class);
        intent.setAction("com.MelvaLor.intent.action.INVOKE");
        intent.putExtra("tp", "UCM_OPEN_SEARCH_AND_URL_BAR");
        intent.putExtra("windowType", "search");
        intent.putExtra("pd", "QUICK_SEARCH_OPEN_WINDOW");
        intent.putExtra("qsentry", this.entry);
        intent.putExtra("qshotword", this.hotWord);
        intent.putExtra("qsurl", this.url);
        intent.putExtra("qsicon", this.icon);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * The stored flag defaults to true and is set to false before show is called, so the guide
     * appears at most once and later calls do nothing.
     */
    public final void checkAndShowGuide() {
        if (SettingFlags.getBoolean("6A28307A1ECB3CB47941FE5432476CC8", true)) {
            SettingFlags.putBoolean("6A28307A1ECB3CB47941FE5432476CC8", false);
            QuickSearchGuide.getInstance().show(this);
        }
    }
}
