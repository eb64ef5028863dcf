/*
 * The bottom bar of the file selection screen. It shows how many files are selected and a send
 * button, and when hotspot is enabled it also shows a round head icon with the device's initial or
 * avatar and a circular progress ring. Clicks on the send button and the count area go to the
 * callback field, so nothing happens until an owner sets it. While attached to a window the bar
 * sits in ConfigManager's listener list, and only the connection callbacks act: a failed
 * connection hides the head icon and a successful one redraws it. FileSelectView reads and writes
 * canUpdate and initial when it drives the progress ring.
 */
package com.dorrorex.u4_ui.home.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.play.core.assetpacks.FileSelectBarActions;
import com.mini.browser.R;

import h9.SessionListener;

import config.ConfigManager;

import java.util.AbstractMap;
import java.util.HashMap;

import selection.FileSelectionManager;

import o9.ViewHelper;

import oa.SkinManager;
import oa.ThemeViewUtil;

import s7.AvatarLoader;
import s7.UserInfo;

import bz.AppContext;

import ta.AppInfo;

import qa.ColorHelper;

import ga.HeadClickListener;

/**
 * 文件选择页面底部视图
 */
public class FileSelectBottomView extends LinearLayout implements View.OnClickListener, SessionListener {

    public final TextView countText;
    public final RelativeLayout selectLayout;
    public final LinearLayout sendButton;
    public final TextView sendText;
    public final View headIconBg;
    public final CircleProgress progress;
    public final ImageView successImage;
    public final ImageView avatarImage;
    public final TextView headIconText;
    /**
     * Cleared by FileSelectView.updateProgress once progress reaches 99. While it is false, that
     * method returns early and leaves the ring and head text alone.
     */
    public boolean canUpdate = true;
    /**
     * First character of the device name, stored by refreshHeadIcon. FileSelectView.updateProgress
     * puts it back in the head icon whenever the transfer progress is 0. It stays empty until a
     * name of at least one character has been seen.
     */
    public String initial = "";

    /**
     * Receives the send and show-selected-files actions from onClick, and when it is null those
     * clicks are dropped. FileSelectView assigns it in its constructor.
     */
    public FileSelectBarActions callback;

    public FileSelectBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileSelectBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new Rect();
        LayoutInflater.from(context).inflate(R.layout.bottomview_file_select, this, true);
        countText = (TextView) findViewById(R.id.tv_select_file);
        selectLayout = (RelativeLayout) findViewById(R.id.ly_select_show);
        sendButton = (LinearLayout) findViewById(R.id.btn_send_select);
        sendText = (TextView) findViewById(R.id.tv_send_MB);
        sendText.setText(AppContext.context.getResources().getString(R.string.swof_hotspot_send));

        headIconBg = findViewById(R.id.head_icon_bg);
        progress = (CircleProgress) findViewById(R.id.swof_circle_progress);
        successImage = (ImageView) findViewById(R.id.swof_transfer_success_imageview);
        // progressColor is a plain field, so invalidate follows to redraw with it. updateTheme
        // overwrites this color with the skin's orange at the end of the constructor.
        progress.progressColor = Color.parseColor("#FF1AB441");
        progress.invalidate();
        progress.setProgress(0);
        avatarImage = (ImageView) findViewById(R.id.swof_transfer_avatar);

        headIconText = (TextView) findViewById(R.id.head_icon_tv);

        // This is the same view as selectLayout, and onClick tells it apart from the send button
        // by comparing identity.
        findViewById(R.id.ly_select_show).setOnClickListener(this);
        sendButton.setOnClickListener(this);
        headIconBg.setOnClickListener(new HeadClickListener(this));

        // When hotspot is off the head icon starts GONE and is not filled in. A later onConnected
        // call still runs refreshHeadIcon, which makes it visible.
        if (ConfigManager.getInstance().hotspotEnabled) {
            refreshHeadIcon();
        } else {
            headIconBg.setVisibility(View.GONE);
        }

        // Seeds the badge from the current selection, so a bar created after files were already
        // chosen shows the right number straight away.
        updateCount(FileSelectionManager.getInstance().getSelectedFiles().size());
        updateTheme();

    }


    /**
     * Reads every color and drawable by skin key at the moment of the call. The gray10 divider
     * color is reused as the count badge background, and the ring takes the same orange as the
     * send button.
     */
    public final void updateTheme() {
        View line = findViewById(R.id.bottom_top_line);
        SkinManager skin = SkinManager.SkinManagerHolder.instance;
        int lineColor = skin.getColor("gray10");
        line.setBackgroundColor(lineColor);

        // 背景颜色
        int bg = skin.getColor("background_white");
        setBackgroundColor(bg);

        // 发送按钮
        int sendBgColor = skin.getColor("orange");
        sendButton.setBackgroundDrawable(AppInfo.roundRect(AppInfo.dp(24), sendBgColor));
        sendText.setTextColor(skin.getColor("title_white"));

        // 计数，已选文件数量
        float radius = AppInfo.dp(7.5f);
        countText.setBackgroundDrawable(AppInfo.cornerBackground(radius, radius, radius, radius, lineColor));
        countText.setTextColor(skin.getColor("gray"));

        // 选中图标
        ImageView selectImage = (ImageView) findViewById(R.id.img_selected);
        selectImage.setImageDrawable(skin.getDrawable("swof_bottom_select"));

        // 头像首字母
        headIconText.setTextColor(skin.getColor("title_white"));

        // 成功图标
        ThemeViewUtil.applyTheme(successImage);
        // 默认头像
        ThemeViewUtil.applyTheme(avatarImage);

        // 进度条
        progress.progressColor = sendBgColor;
        progress.invalidate();

        selectLayout.setBackgroundDrawable(ViewHelper.backButtonBackground());
    }

    /**
     * 更新选中文件数量
     *
     * @param count 文件数量
     */
    public final void updateCount(int count) {
        // Counts above 99 are capped in the text, so 99 shows "99" and 100 shows "99+". A count of
        // zero or less dims the select area to half alpha and makes it unclickable, so
        // showSelectedFiles cannot fire with nothing chosen.
        countText.setText(count <= 99 ? ("" + count) : "99+");
        if (count > 0) {
            selectLayout.setAlpha(1f);
            selectLayout.setClickable(true);
        } else {
            selectLayout.setAlpha(0.5f);
            selectLayout.setClickable(false);
        }
    }

    /**
     * 更新热点图标
     */
    public final void refreshHeadIcon() {
        // Resets the ring to 0 and shows the initial instead of the success image before loading
        // the device. If getDeviceInfo returns null, the method stops after this reset and the old
        // initial and avatar stay in place.
        headIconBg.setVisibility(View.VISIBLE);

        progress.setProgress(0);
        headIconText.setVisibility(View.VISIBLE);
        successImage.setVisibility(View.GONE);


        UserInfo userInfo = ConfigManager.getInstance().getDeviceInfo();

        if (userInfo == null) {
            return;
        }

        // Takes only the first character, so "Alex" gives "A". A null or empty name leaves both
        // initial and the text unchanged.
        if (userInfo.name != null && userInfo.name.length() >= 1) {
            String chatHead = userInfo.name.substring(0, 1);
            this.initial = chatHead;
            headIconText.setText(chatHead);
        }

        // When makeAvatar returns null, the avatar falls back to a solid color that ColorHelper
        // derives from the device name.
        Drawable drawable = AvatarLoader.makeAvatar(userInfo.avatarIndex, userInfo.utdid);

        if (drawable == null) {
            String name = userInfo.name;
            int color = ColorHelper.colorFor(AppContext.context, name);

            drawable = new ColorDrawable(color);
        }
        avatarImage.setImageDrawable(drawable);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The theme is refreshed on every draw pass, before the children are drawn.
        ThemeViewUtil.refreshTheme();
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onSessionClosed() {

    }

    @Override
    public final void onSessionSwitched(boolean isCheck) {
    }

    @Override
    public final void onSessionProgress(int progress) {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so the ConfigManager singleton holds
        // this view only while it is attached.
        ConfigManager.getInstance().listeners.add(this);
    }

    @Override
    public void onClick(View v) {
        if (v == sendButton) {
            if (callback != null) {
                callback.send();
            }
        } else if (v == selectLayout) {
            if (callback != null) {
                callback.showSelectedFiles();
            }
        }
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ConfigManager.getInstance().listeners.remove(this);
    }

    @Override
    public final void onFileProgress(String url, int handlerHashcode, boolean isClient) {

    }

    @Override
    public final void onConnectFailed(String clientName, boolean isClient, boolean isAccepted, boolean check_valid_hash) {
        // A failed connection hides the whole head icon; only a later refreshHeadIcon makes it
        // visible again.
        if (headIconBg != null) {
            headIconBg.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onTransferProgress(int currentFileIndex, int totalFileCount) {

    }

    @Override
    public final void onSessionStart(int category, int fileIndex, int totalFileCount, String fileName) {

    }

    @Override
    public final void onSessionInfo(HashMap filePathMap) {

    }

    @Override
    public final void onSessionError(int i, String s) {

    }

    @Override
    public final void onConnected(boolean isUse, String wifiName, AbstractMap ap) {
        // A successful connection reloads the device info into the head icon and shows it, even if
        // hotspot was disabled when the bar was built.
        if (headIconBg == null) {
            return;
        }
        refreshHeadIcon();
    }

    @Override
    public final void onDisconnected(String session) {
    }

}
