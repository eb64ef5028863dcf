/*
 * Runs the invite screen, which offers two ways to share this app's own installed package:
 * access-point sharing and Bluetooth. initContent inflates the layout, binds the views, posts a
 * SourceDirEvent with the app's sourceDir, sends the view statistics and finally calls applyTheme.
 * applyTheme must come last because it reads the view fields that initContent binds. onClick tells
 * the three clickable views apart by identity. The access-point option hands off to
 * ApShareActivity. The Bluetooth option builds a system share intent that carries the package file
 * and reports any failure as a text message.
 */
package com.dorrorex.u4_ui.home.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import bz.AppContext;

import service.ShareService;

import com.google.android.play.core.assetpacks.ShareScreenTask;
import com.mini.browser.R;
import com.dorrorex.u4_ui.home.ui.view.AbstractSwofActivity;
import com.dorrorex.wa.WaDispatcher;
import com.dorrorex.wa.WaEvent;

import config.ConfigManager;

import java.io.File;

import l9.MainThread;

import share.BtShareHelper;
import share.ShareFileEvent;
import share.ShareResultEvent;
import share.SourceDirEvent;

import o9.ServiceHolder;
import o9.ViewHelper;

import oa.SkinManager;

import util.SizeFormatter;

import stats.StatEvent;
import stats.StatsReporter;

public class ShareActivity extends AbstractSwofActivity implements View.OnClickListener {
    public static final int NONE = 0;

    public String entrySource;
    public View shareTitleBanner;
    public View apContainer;
    public View btContainer;
    public TextView backButton;
    public TextView apText;
    public TextView btText;
    public TextView tipsText;

    public TextView stepDetail1;
    public TextView stepDetail2;

    /**
     * Reads backButton, tipsText, apText, btText, btContainer and both step detail views, so it
     * must run after initContent has bound them. The btContainer background must be a
     * GradientDrawable, or the cast throws ClassCastException.
     */
    private void applyTheme() {
        int color;
        color = SkinManager.SkinManagerHolder.instance.getColor("gray10");
        findViewById(R.id.line_gray).setBackgroundColor(color);
        backButton.setBackgroundDrawable(ViewHelper.backButtonBackground());
        int textColor = SkinManager.SkinManagerHolder.instance.getColor("gray");
        int densityTolor = SkinManager.SkinManagerHolder.instance.getColor("gray75");
        backButton.setTextColor(textColor);
        tipsText.setTextColor(textColor);
        apText.setTextColor(textColor);
        btText.setTextColor(textColor);

        color = SkinManager.SkinManagerHolder.instance.getColor("background_gray");
        GradientDrawable background = (GradientDrawable) btContainer.getBackground();
        // mutate gives this view its own drawable state, so setColor does not also recolor other
        // views that share the same drawable resource.
        background.mutate();
        background.setColor(color);
        setTextColorById(R.id.step_title_1,textColor);
        setTextColorById(R.id.step_title_2,textColor);
        stepDetail1.setTextColor(densityTolor);
        stepDetail2.setTextColor(densityTolor);
        TextView inviteButton= (TextView) findViewById(R.id.share_btn_bt);
        inviteButton.setTextColor(SkinManager.SkinManagerHolder.instance.getColor("title_white"));
        inviteButton.setBackgroundDrawable(SkinManager.SkinManagerHolder.instance.getDrawable("bg_shape_bt_invite_btn"));

        // The step texts are HTML strings; their font colors are replaced with the skin's orange
        // before the text is shown.
        recolorHtmlText(stepDetail1, getString(R.string.swof_bt_invite_step_detail_1));
        recolorHtmlText(stepDetail2, getString(R.string.swof_bt_invite_step_detail_2));
        View icon = findViewById(R.id.icon_share_bt);
        // The Bluetooth icon shows only while canShowNewStyle holds, and this is checked once,
        // when the theme is applied.
        if (canShowNewStyle()) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when the holder has no service, so a missing service hides the icon rather
     * than throwing.
     */
    private boolean canShowNewStyle() {
        ShareService shareService = ServiceHolder.getInstance().service;
        return shareService != null && !shareService.isBusy();
    }

    private void recolorHtmlText(TextView textView, String text) {
        Spanned spanned = Html.fromHtml(text);
        recolorText(spanned);
        textView.setText(spanned);
    }

    /**
     * Replaces every ForegroundColorSpan with one in the skin's "orange" color over the same
     * range; text that is not Spannable is left as it is. For example, if "<font
     * color=red>Tap</font> here" yields a red span over 0..3, that span is removed and an orange
     * span is set over 0..3. The new span always uses SPAN_EXCLUSIVE_EXCLUSIVE, whatever flags the
     * old one had.
     */
    public static void recolorText(Spanned text) {
        if (text instanceof Spannable) {
            int color = SkinManager.SkinManagerHolder.instance.getColor("orange");
            Spannable spannable = (Spannable) text;
            int totalLength = spannable.length();
            ForegroundColorSpan[] colorSpan = spannable.getSpans(0, totalLength, ForegroundColorSpan.class);
            // getSpans returns an array, so removing spans inside the loop does not disturb the
            // iteration.
            for (ForegroundColorSpan span : colorSpan) {
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);
                spannable.removeSpan(span);
                ForegroundColorSpan newSpan = new ForegroundColorSpan(color);
                spannable.setSpan(newSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public final void initContent(Bundle state) {
        setContentView(R.layout.activity_share);
        // entrySource is null when the launching intent has no "entry" extra; the value is passed
        // on to statistics and to ApShareActivity.
        this.entrySource = getIntent().getStringExtra("entry");
        shareTitleBanner = findViewById(R.id.share_title_banner);
        backButton = findViewById(R.id.swof_share_back_btn);
        ViewHelper.styleBackButton(backButton);
        String text = AppContext.context.getResources().getString(R.string.swof_invite);
        backButton.setText(text);
        tipsText = findViewById(R.id.swof_share_tips_tv);
        text = AppContext.context.getResources().getString(R.string.swof_share_tips);
        tipsText.setText(text);
        apContainer = findViewById(R.id.swof_share_ap_container);
        apContainer.setOnClickListener(this);
        btContainer = findViewById(R.id.swof_share_bt_container);
        backButton.setOnClickListener(this);
        btContainer.setOnClickListener(this);
        int drawablePadding = (int) getResources().getDimension(R.dimen.swof_padding_10);
        apText = findViewById(R.id.swof_share_ap_tv);
        apText.setCompoundDrawablePadding(drawablePadding);
        apText.setText(AppContext.context.getResources().getString(R.string.swof_share_ap));
        btText = findViewById(R.id.swof_share_bt_tv);
        btText.setCompoundDrawablePadding(drawablePadding);
        btText.setText(AppContext.context.getResources().getString(R.string.swof_share_bt));

        stepDetail1 = findViewById(R.id.step_detail_1);
        stepDetail2 = findViewById(R.id.step_detail_2);

        ConfigManager.getInstance().load();
        ApplicationInfo appInfo = getApplicationInfo();
        String path = appInfo.sourceDir;
        // On entry the event carries false; the access-point click posts the same path with true.
        MainThread.post(new SourceDirEvent(path, false));

        // The empty array appends no extra parameters to the view event.
        String[] params = new String[0];
        WaEvent.WaEventBuilder waBuilder = new WaEvent.WaEventBuilder();
        waBuilder.type = "view";
        waBuilder.module = "share";
        waBuilder.page = "share";
        WaDispatcher.appendParams(waBuilder, params);
        waBuilder.send();
        String entrySource = this.entrySource;
        StatEvent.StatEventBuilder statBuilder = new StatEvent.StatEventBuilder();
        statBuilder.module = "invite";
        statBuilder.event = "entry";
        statBuilder.page = "entry";
        statBuilder.put("i_entry", entrySource);
        statBuilder.send();
        StatsReporter.reportAction("23");
        // Theming runs after every view field above has been assigned.
        applyTheme();
    }

    @Override
    public void onClick(View v) {
        if (v == apContainer) {
            ApplicationInfo appInfo = getApplicationInfo();
            String path = appInfo.sourceDir;
            // The access-point path posts the source directory with true before ApShareActivity is
            // started.
            MainThread.post(new SourceDirEvent(path, true));
            Intent intent = new Intent(this, ApShareActivity.class);
            intent.putExtra("key_entry", entrySource);
            startActivity(intent);

            WaEvent.WaEventBuilder builder = new WaEvent.WaEventBuilder();
            builder.type = "ck";
            builder.module = "share";
            builder.page = "share";
            builder.target = "ap";
            builder.send();
        }
        else if (v == btContainer) {
            final String entrySource = this.entrySource;

            // An empty waMsg means the share intent was launched. Any other value describes the
            // failure; it triggers a ShareResultEvent and is sent as the click event's message.
            String waMsg = "";
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // A null default adapter means the device has no Bluetooth, so no share is attempted.
            if (bluetoothAdapter == null) {
                waMsg = "not support bt";
            }
            else {
                try{
                    Intent intent = BtShareHelper.getShareIntent(this);
                    // A null intent from getShareIntent is reported as "no bt apps2".
                    if (intent == null) {
                        waMsg = "no bt apps2";
                    }
                    else {
                        ApplicationInfo appInfo = getApplicationInfo();
                        String path = appInfo.sourceDir;
                        File file = BtShareHelper.getShareFile(path, false);
                        // The ShareScreenTask is posted immediately, before the chooser starts;
                        // the file is attached as EXTRA_STREAM through the Uri that
                        // SizeFormatter.toUri builds.
                        MainThread.postNow(new ShareScreenTask(1, file, entrySource));
                        intent.putExtra(Intent.EXTRA_STREAM, SizeFormatter.toUri(file));
                        // Request code 99 marks this launch.
                        startActivityForResult(intent, 99);
                        MainThread.post(new ShareFileEvent(file));
                        waMsg = "";
                    }
                }catch (Exception e){
                    // Any exception while building or launching the share becomes the message
                    // through toString, so the click event below is still sent.
                    waMsg = e.toString();
                }
            }
            if (!TextUtils.isEmpty(waMsg)) {
                MainThread.postNow(new ShareResultEvent(entrySource, waMsg, 0));
            }

            // The Bluetooth click event is sent on every path, with an empty message on success.
            WaEvent.WaEventBuilder builder = new WaEvent.WaEventBuilder();
            builder.type = "ck";
            builder.module = "share";
            builder.message = waMsg;
            builder.page = "share";
            builder.target = "bt";
            builder.send();
        }
        else if (v == backButton) {
            onBackPressed();
        }
    }

}
