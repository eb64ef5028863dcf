/*
 * Shows a panel that offers send and receive choices. On creation it inflates the panel and reads
 * page and tab from the intent. It then wires the two buttons and the surrounding container to
 * onClick and recolours the panel from the current skin through applyIntent. Finally it sends a
 * default request to ConnectDispatcher and reports the page. Send always opens SwofActivity with
 * the stored exitType. Receive opens SwofActivity only when already connected, and otherwise hands
 * over to SwofConnectActivity. Tapping outside the buttons just closes the panel. A new intent
 * re-skins the panel and may replace exitType.
 */
package com.dorrorex.u4_ui.home.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mini.browser.R;
import com.dorrorex.u4_ui.home.ui.view.AbstractSwofActivity;
import com.dorrorex.wa.WaManager;

import config.ConfigManager;

import j9.ConnectConstants;
import j9.ConnectDispatcher;

import oa.SkinManager;

import stats.StatsReporter;

import callback.ConnectCallback;

// com.dorrorex.u4_ui.home.ui.SwofConnectEntryActivity，发送、接收入口弹框
public class SwofConnectEntryActivity extends AbstractSwofActivity implements View.OnClickListener {
    public TextView sendButton;
    public TextView receiveButton;
    public View connectContainer;
    /**
     * Stays -1 until an intent carries a different, non -1 "ex_type"; it is forwarded unchanged to
     * SwofActivity.
     */
    public int exitType = -1;
    /**
     * Read from "ex_apply_skin" and passed on only when receive leads to SwofConnectActivity.
     */
    public boolean applySkin = false;
    public String page = "";
    public String tab = "";

    @Override
    public final void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.swof_connect_create_choose_panel);
        page = getIntent().getStringExtra("key_page");
        tab = getIntent().getStringExtra("key_tab");
        sendButton = findViewById(R.id.send_btn);
        receiveButton = findViewById(R.id.receive_btn);
        connectContainer = findViewById(R.id.connect_choose_container);
        sendButton.setOnClickListener(this);
        receiveButton.setOnClickListener(this);
        connectContainer.setOnClickListener(this);
        if (getIntent() != null) {
            applyIntent(getIntent());
        }
        ConnectDispatcher.getInstance(this).request(new ConnectCallback(this), ConnectConstants.DEFAULT_REQUEST);
        StatsReporter.reportPage("35");
    }

    @Override
    public final void applyBackground() {
        // do nothing.
    }

    /**
     * Forwards exitType and the caller's "entry_from" extra, then finishes so this panel is not
     * left behind the opened page.
     */
    public final void openSwofPage() {
        Intent intent = new Intent(this, SwofActivity.class);
        intent.setAction("switch_page");
        intent.putExtra("ex_type", exitType);
        intent.putExtra("entry_from", getIntent().getStringExtra("entry_from"));
        startActivity(intent);
        finish();
    }

    public final void applyIntent(Intent intent) {
        int type = intent.getIntExtra("ex_type", -1);
        applySkin = intent.getBooleanExtra("ex_apply_skin", false);
        GradientDrawable drawable = (GradientDrawable) findViewById(R.id.connect_entry_view).getBackground();
        // mutate() gives this view its own drawable state, so the colour set below does not leak
        // into other views that share the same background resource.
        drawable.mutate();
        SkinManager skinManager = SkinManager.SkinManagerHolder.instance;
        drawable.setColor(skinManager.getColor("dialog_background"));
        TextView titleView = findViewById(R.id.title);
        titleView.setTextColor(skinManager.getColor("panel_gray"));
        sendButton.setTextColor(skinManager.getColor("panel_gray"));
        // getCompoundDrawables returns left, top, right, bottom, so index 1 is the icon drawn
        // above each button's text.
        Drawable []compounds = sendButton.getCompoundDrawables();
        skinManager.tintDrawable(compounds[1]);
        receiveButton.setTextColor(skinManager.getColor("panel_gray"));
        compounds = receiveButton.getCompoundDrawables();
        skinManager.tintDrawable(compounds[1]);
        // For example, with exitType 3, an intent without "ex_type" (-1) keeps 3, while one with 5
        // changes it to 5.
        if (type != -1 && type != exitType) {
            exitType = type;
        }
    }

    @Override
    public final void onRelease() {
        WaManager.getInstance().scheduleFlush();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Passing 0 for both animations closes the panel without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        if (view == sendButton) {
            openSwofPage();
            StatsReporter.report("35", "3");
        } else if (view == receiveButton) {
            // When already connected, receiving needs no new connection screen and goes straight
            // to SwofActivity.
            if (ConfigManager.getInstance().connected) {
                openSwofPage();
            } else {
                SwofConnectActivity.start(this, page, tab, applySkin);
                finish();
            }
            StatsReporter.report("35", "4");
        } else if (view == connectContainer) {
            finish();
        }
        // Closing and receive run with no transition, while send slides the next page in from the
        // right.
        if (view == connectContainer || view == receiveButton) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(R.anim.u4_slide_in_from_right, R.anim.u4_window_zoom_out);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        applyIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // pendingRedirect comes from the base activity; when it is set, returning to this panel
        // closes it immediately.
        if (pendingRedirect) {
            finish();
        }
    }
}
