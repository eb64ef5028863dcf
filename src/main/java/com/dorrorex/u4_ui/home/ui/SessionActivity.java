/*
 * Hosts the transfer session screen. It shows a SessionFragment set to the send or receive tab,
 * offers a disconnect button while a connection is up, and on back may bring SwofActivity forward
 * again. It adds itself to ConfigManager.listeners in initContent and removes itself in onRelease,
 * reacting only to onConnected and onConnectFailed. The isSendTab and userBrowse flags come from
 * the starting intent or a new one and are passed to each SessionFragment as arguments.
 * onPostCreate creates the first fragment and onReturn swaps in a fresh one.
 */
package com.dorrorex.u4_ui.home.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ba.SessionFragment;

import bz.AppContext;

import com.mini.browser.R;
import com.dorrorex.u4_ui.home.ui.view.AbstractSwofActivity;
import com.dorrorex.wa.WaEvent;

import de.TextStyler;

import h9.SessionListener;

import dialog.DialogManager;

import config.ConfigManager;

import java.util.AbstractMap;
import java.util.HashMap;

import o9.ViewHelper;

import compat.ContextHelper;

import y9.DisconnectDialogCallback;
import y9.SessionCreateCallback;
import y9.SessionReturnCallback;

public class SessionActivity extends AbstractSwofActivity implements View.OnClickListener, SessionListener {
    public static final int DEFAULT_FLAG = 0;
    public SessionFragment sessionFragment;
    public View disconnectButton;
    public TextView exitButton;
    /**
     * When true, tab 1 of the session pager is selected, otherwise tab 0; the flag is also passed
     * under "tab_index".
     */
    public boolean isSendTab;
    public boolean userBrowse;

    public SessionActivity() {
        this.isSendTab = false;
    }

    /**
     * The remaining SessionListener callbacks are left empty.
     */
    @Override
    public final void onSessionStart(int i, int i2, int i3, String str) {
    }

    @Override
    public final void onSessionError(int i, String str) {
    }

    @Override
    public final void onSessionInfo(HashMap hashMap) {
    }

    @Override
    public final void onSessionClosed() {
    }

    @Override
    public final void onFileProgress(String str, int i, boolean z) {
    }

    @Override
    public final void onSessionProgress(int i) {
    }

    @Override
    public final void onTransferProgress(int i, int i2) {
    }

    @Override
    public final void onSessionSwitched(boolean z) {
    }

    @Override
    public final void initContent(Bundle bundle) {
        setContentView(R.layout.swof_session_activity);
        this.disconnectButton = findViewById(R.id.btn_disconnect);
        this.disconnectButton.setBackgroundDrawable(ViewHelper.backButtonBackground());
        // Hidden until onConnected reports a connection.
        this.disconnectButton.setVisibility(View.GONE);
        this.disconnectButton.setOnClickListener(this);
        this.exitButton = findViewById(R.id.btn_exit);
        TextStyler.setText(AppContext.context, R.string.controlbar_back, this.exitButton);
        this.exitButton.setOnClickListener(this);
        applyIntent(getIntent());
        // Registering here pairs with the removal in onRelease, so the activity gets connection
        // callbacks only while it is alive.
        ConfigManager.getInstance().listeners.add(this);
        ViewHelper.styleBackButton(this.exitButton);
    }

    @Override
    public final void onRelease() {
        ConfigManager.getInstance().listeners.remove(this);
    }

    @Override
    public final void onReturn() {
        ViewHelper.styleBackButton(this.exitButton);
        boolean z = this.isSendTab;
        boolean z2 = this.userBrowse;
        // Builds a new fragment from the current flags, reporting through SessionReturnCallback,
        // and swaps it for the old one with a remove then an add in a single transaction.
        SessionFragment sessionFragment = new SessionFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("tab_index", z);
        bundle.putBoolean("userBrowse", z2);
        sessionFragment.setArguments(bundle);
        sessionFragment.callback = new SessionReturnCallback(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(this.sessionFragment);
        transaction.add(R.id.fragment_container, sessionFragment, null);
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved, at the cost of losing it if that state is restored.
        transaction.commitAllowingStateLoss();
        this.sessionFragment = sessionFragment;
    }

    public final void applyIntent(Intent intent) {
        if (intent != null) {
            // A missing extra keeps the current value rather than resetting it to false.
            this.isSendTab = intent.getBooleanExtra("isSendTab", this.isSendTab);
            this.userBrowse = intent.getBooleanExtra("userBrowse", this.userBrowse);
        }
        // If a fragment exists and its pager is built, the tab switches at once: for example,
        // isSendTab true selects page 1 and calls onTabSelected(1). Otherwise only the fields
        // change, and the next fragment created reads them.
        if (this.sessionFragment != null) {
            int i = this.isSendTab ? 1 : 0;
            if (this.sessionFragment.viewPager != null) {
                this.sessionFragment.viewPager.setCurrentItem(i);
                this.sessionFragment.onTabSelected(i);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open dialog and goes no further.
        if (DialogManager.showing) {
            DialogManager.dismiss();
            return;
        }
        super.onBackPressed();
        // After finishing, SwofActivity is started with action switch_page only when the intent
        // set isbackSwof and ConfigManager still reports swofActive. ex_type is passed through, or
        // -1 when absent. FLAG_ACTIVITY_NEW_TASK is needed because the start uses the application
        // context.
        if (getIntent().getBooleanExtra("isbackSwof", false) && ConfigManager.getInstance().swofActive) {
            int intExtra = getIntent().getIntExtra("ex_type", -1);
            Intent intent = new Intent(AppContext.context, SwofActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("switch_page");
            intent.putExtra("ex_type", intExtra);
            ActivityOptions a = ActivityOptions.makeCustomAnimation(AppContext.context, R.anim.u4_window_zoom_in, R.anim.u4_slide_out_to_right);
            ContextHelper.ActivityStarter.startActivity(AppContext.context, intent, a.toBundle());
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.exitButton) {
            onBackPressed();
        } else if (view == this.disconnectButton) {
            // Disconnect asks for confirmation through DisconnectDialogCallback and logs a home
            // event.
            DialogManager.show(0, this, new DisconnectDialogCallback(this));
            WaEvent.WaEventBuilder waEventBuilder = new WaEvent.WaEventBuilder();
            waEventBuilder.category = "";
            waEventBuilder.module = "home";
            waEventBuilder.action = "";
            waEventBuilder.label = "";
            waEventBuilder.extra = "";
            waEventBuilder.commit();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent updates the flags and, when possible, switches the shown tab without
        // rebuilding the fragment.
        applyIntent(intent);
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        boolean z = this.isSendTab;
        boolean z2 = this.userBrowse;
        SessionFragment sessionFragment = new SessionFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("tab_index", z);
        bundle2.putBoolean("userBrowse", z2);
        sessionFragment.setArguments(bundle2);
        // Assigned before the commit, so applyIntent and onReturn can reach the fragment right
        // away.
        this.sessionFragment = sessionFragment;
        sessionFragment.callback = new SessionCreateCallback(this);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.add(R.id.fragment_container, this.sessionFragment, null);
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public final void onConnected(boolean z, String str, AbstractMap abstractMap) {
        this.disconnectButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDisconnected(String str) {
    }

    @Override
    public final void onConnectFailed(String str, boolean z, boolean z2, boolean z3) {
        // A failed connection hides the disconnect button again; onDisconnected leaves it as it
        // is.
        this.disconnectButton.setVisibility(View.GONE);
    }
}
