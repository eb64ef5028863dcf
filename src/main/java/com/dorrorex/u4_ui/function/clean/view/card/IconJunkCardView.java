/*
 * Junk card that adds a row of up to five 52dp file icons to the base card, built from the bound
 * item's file group. When the group holds more files than fit, the last icon carries a "+N" badge.
 * Card type 6 behaves specially in two ways. While its item is in state 1 it shows a searching
 * label and takes no taps. A tap without storage permission opens a permission dialog instead of
 * the detail screen. After focus returns with waitingPermission set, the card reports the action
 * if permission is now granted.
 */
package com.dorrorex.u4_ui.function.clean.view.card;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mini.browser.R;
import com.dorrorex.bean.FileBean;
import com.dorrorex.u4_ui.home.ui.view.roundedimageview.RoundedImageView;

import f9.PermissionUtil;

import dialog.DialogManager;

import java.util.concurrent.CopyOnWriteArrayList;

import oa.ThemeViewUtil;

import ta.AppInfo;

import t9.JunkTitles;

import z8.JunkFileGroup;

import fileview.FileIconLoader;

import e9.DeleteTypeNames;

import x9.PermissionCallback;

/**
 * 首页通用垃圾卡片(有图标）.
 */
public class IconJunkCardView extends BaseJunkCardView implements View.OnClickListener {

    /**
     * 图标容器.
     */
    public LinearLayout iconContainer;

    /**
     * 权限请求.
     */
    public boolean waitingPermission = false;

    public IconJunkCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onItemBound(final JunkTitles item) {
        // Without a file group the container is not cleared, so icons from a previously bound item
        // stay in place.
        JunkFileGroup group = item.group;
        if (group != null) {
            final CopyOnWriteArrayList<FileBean> files = group.files;
            // Clearing first makes a rebind replace the icons rather than append to them.
            iconContainer.removeAllViews();
            for (int i = 0; i < files.size(); i++) {
                FileBean file = files.get(i);
                // Files with a negative type get no icon and take no slot.
                if (file.type < 0) {
                    continue;
                }
                final int childCount = iconContainer.getChildCount();
                // The loop stops as soon as five children exist.
                if (childCount >= 5) {
                    return;
                }
                // Once four icons are placed and the list holds more than five files, the fifth
                // slot shows this file's icon under a dark "+N" badge. N is the full list size
                // minus five, including skipped entries, capped at 99: with 12 files the badge
                // reads "+7", and with 200 it reads "+99".
                if (childCount >= 4 && files.size() > 5) {
                    //计算被遮住的文件个数
                    int hiddenFileCount = files.size() - 5;
                    FrameLayout frame = new FrameLayout(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppInfo.dpToPx(52.0F), AppInfo.dpToPx(52.0F));
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.leftMargin = AppInfo.dpToPx(9.0F);
                    iconContainer.addView(frame, params);
                    RoundedImageView imageView = createIconView();

                    TextView tv = new TextView(getContext());
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
                    tv.setTextColor(Color.WHITE);
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(getResources().getColor(R.color.swof_black_50));
                    gradientDrawable.setCornerRadius(AppInfo.dpToPx(5.0F));
                    tv.setBackgroundDrawable(gradientDrawable);
                    // Icon and badge both fill the 52dp frame; the badge is added second, so it
                    // draws on top.
                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-1, -1);
                    frame.addView(imageView, frameParams);
                    frame.addView(tv, frameParams);
                    FileIconLoader.load(imageView, file, false);
                    tv.setText("+" + Math.min(99, hiddenFileCount));
                } else {
                    final RoundedImageView imageView = createIconView();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppInfo.dpToPx(52.0F), AppInfo.dpToPx(52.0F));
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.leftMargin = AppInfo.dpToPx(9.0F);
                    iconContainer.addView(imageView, params);
                    FileIconLoader.load(imageView, file, false);
                }
            }
        }
    }

    @Override
    public final void onCardClick() {
        //类型6的卡片如果没有权限，就弹窗提示
        if (junkItem.cardType == 6 && !PermissionUtil.hasStoragePermission(getContext())) {
            // Type 6 needs storage permission. Without it, the dialog is shown and the tap is
            // neither reported nor opens details. The context must be an Activity for this cast.
            DialogManager.show(22, (Activity) getContext(), new PermissionCallback(this));
            return;
        }
        String type;
        // Same type-to-name mapping as the generic card; for example, type 6 reports "unused".
        switch (junkItem.cardType) {
            case 1:
                type = "j_files";
                break;
            case 2:
                type = "invite";
                break;
            case 3:
                type = "apk";
                break;
            case 4:
                type = "dp_files";
                break;
            case 5:
                type = "l_files";
                break;
            case 6:
                type = "unused";
                break;
            case 7:
                type = "dl_files";
                break;
            default:
                type = "";
        }
        DeleteTypeNames.reportCategory(type);
        // Every type, including 2, opens the detail screen here.
        openDetail(junkItem);
    }

    @Override
    public final void bindActionText(JunkTitles item) {
        // A type 6 card in state 1 shows the searching text and hides the arrow. It also drops the
        // click listener that bindItem set just before, so taps do nothing while searching. Any
        // other case shows the item's own action text.
        if (item.cardType == 6 && item.state == 1) {
            setOnClickListener(null);
            if (actionView != null) {
                actionView.setText(getResources().getString(R.string.swof_searching));
            }
            if (arrowView != null) {
                arrowView.setVisibility(GONE);
            }
        } else {
            super.bindActionText(item);
        }
    }

    /**
     * 创建一个圆角的ImageView，圆角变化时才刷新.
     */
    @NonNull
    public final RoundedImageView createIconView() {
        final RoundedImageView imageView = new RoundedImageView(getContext());
        float radius = AppInfo.dpToPx(5.0F);
        float[] radii = imageView.cornerRadii;
        // Radii are written and the drawables refreshed only when some corner differs from 5dp,
        // which avoids redundant redraws.
        if (radii[0] != radius || radii[1] != radius || radii[2] != radius || radii[3] != radius) {
            radii[0] = radius;
            radii[1] = radius;
            radii[3] = radius;
            radii[2] = radius;
            imageView.updateDrawableAttrs();
            imageView.updateBackgroundDrawableAttrs(false);
            imageView.invalidate();
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        iconContainer = findViewById(R.id.icon_container);
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //等待权限时重新获得焦点，如果已有权限则上报
        if (waitingPermission && hasFocus) {
            waitingPermission = false;
            boolean hasPermission = PermissionUtil.hasStoragePermission(getContext());
            if (hasPermission) {
                DeleteTypeNames.reportAction(2, "app");
            }
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Re-themes each icon child, badge frames included, after the base colours are applied.
        if (iconContainer != null) {
            ViewGroup group = iconContainer;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ThemeViewUtil.applyTheme(iconContainer.getChildAt(i));
            }
        }
    }
}
