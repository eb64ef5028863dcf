/*
 * Card that lists one row per removable storage volume, built once when the layout finishes
 * inflating. Each row shows used and total size, a usage bar, and an SD card label numbered from
 * the second volume on. When a volume is not writable and the system offers directory picking, the
 * row shows a permission warning in place of the sizes and hands taps to VolumeClickListener.
 * Write access for each path is recorded in permissionGranted. When the window regains focus, that
 * record is compared with current access to restore rows that gained it. A StorageEvent is posted
 * once every removable volume is writable.
 */
package com.dorrorex.u4_ui.function.clean.view.card;

import a9.StorageEvent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bz.AppContext;

import com.mini.browser.R;
import com.dorrorex.u4_ui.home.ui.view.ColorFilterView;

import java.util.HashMap;

import l9.MainThread;

import ta.StorageStats;
import util.PathUtil;
import util.SizeFormatter;
import ta.StorageManager;
import ta.AppInfo;
import ta.ViewHolder;

import oa.SkinManager;

import x9.VolumeClickListener;

/**
 * 内部存储信息卡片，内部存储+外部存储.
 */
public class StorageInfoCardView extends LinearLayout {
    /**
     * Starting value of the counter used to number external storage labels.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * Write access per removable volume path, recorded during inflation. It stays null when no
     * removable volume exists, which turns the focus check off.
     */
    public HashMap<String, Boolean> permissionGranted;

    public StorageInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        int extendSdNameIndex = INITIAL_INDEX;
        // Only removable volumes get a row, and each one inflates its own sub-item view.
        for (final StorageManager.VolumeInfo volume : StorageManager.getInstance().volumes) {
            if (!volume.removable) {
                continue;
            }
            final ViewHolder viewHolder = ViewHolder.inflate(getContext(), null, this, R.layout.clean_storage_info_card_sub_item_view);
            final View subItemView = viewHolder.root;
            final TextView usedTv = (TextView) viewHolder.findView(R.id.used);
            final TextView totalTv = (TextView) viewHolder.findView(R.id.total);
            final TextView storageLabelTv = (TextView) viewHolder.findView(R.id.storage_label);
            final ProgressBar progressBar = (ProgressBar) viewHolder.findView(R.id.progress_bar);
            final View warningArea = viewHolder.findView(R.id.permission_warning_area);

            // 1. 设置容量.
            long usedBytes = (volume.removable ? StorageStats.getExternalTotal(volume.path) :
                    StorageStats.getInternalTotal(volume.path)) - StorageStats.getAvailable(volume.path);
            // Used space is the volume's total minus its available bytes.
            usedTv.setText(SizeFormatter.formatSize(usedBytes));
            totalTv.setText(getResources().getString(R.string.storage_in_total, SizeFormatter.formatSize(
                    volume.removable ? StorageStats.getExternalTotal(volume.path) :
                            StorageStats.getInternalTotal(volume.path))));
            if (!volume.removable) {
                // 2. 内部存储.
                storageLabelTv.setText(getResources().getString(R.string.swof_phone));
            } else {
                if (permissionGranted == null) {
                    permissionGranted = new HashMap<>();
                }
                // 3. 外部存储.
                String externalLabel = getResources().getString(R.string.swof_sdcard);
                // The first removable volume gets the bare SD card label, and later ones get a
                // number. The index is bumped after each use, so the labels run "SD card", "SD
                // card 1", "SD card 2".
                if (extendSdNameIndex >= INITIAL_INDEX + 1) {
                    storageLabelTv.setText(externalLabel + " " + extendSdNameIndex++);
                } else {
                    storageLabelTv.setText(externalLabel);
                    extendSdNameIndex++;
                }

                boolean hasAccess = PathUtil.isWritable(volume.path);
                PackageManager pm = AppContext.context.getPackageManager();
                // True when some activity can handle ACTION_OPEN_DOCUMENT_TREE, meaning the user
                // can be asked to pick a directory.
                boolean isRootSupport = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).resolveActivity(pm) != null;

                // 4. 没有访问权限且系统支持选择目录时，展示警告区.
                boolean needShowWarning = !hasAccess && isRootSupport;
                // The warning and click handler appear only when the volume is not writable and
                // directory picking exists. Otherwise the sizes stay visible even without access.
                if (needShowWarning) {
                    subItemView.setOnClickListener(new VolumeClickListener(this, volume));
                }
                // 存储当前权限的状态为映射表
                permissionGranted.put(volume.path, hasAccess);
                if (needShowWarning) {
                    warningArea.setVisibility(VISIBLE);
                    usedTv.setVisibility(INVISIBLE);
                    totalTv.setVisibility(INVISIBLE);
                }
            }

            // 5. 配置进度条的进度.
            long totalBytes = volume.removable ? StorageStats.getExternalTotal(volume.path) :
                    StorageStats.getInternalTotal(volume.path);
            long available = StorageStats.getAvailable(volume.path);
            // Percent used: with 64 GB total and 16 GB available, 48/64 × 100 gives 75. The int
            // cast truncates any fraction.
            int percent = (int) (((float) (totalBytes - available) / (float) totalBytes) * 100);
            progressBar.setProgress(percent);

            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            // Rows after the first get a 16dp top gap.
            if (getChildCount() > 0) {
                params.topMargin = AppInfo.dpToPx(16.0F);
            }
            addView(subItemView, params);
        }

        int childCount = getChildCount();
        // A second pass colours each child that holds a ViewHolder tag under the sub-item layout
        // id.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ViewHolder viewHolder = (ViewHolder) child.getTag(R.layout.clean_storage_info_card_sub_item_view);
            if (viewHolder != null) {
                TextView usedTv = (TextView) viewHolder.findView(R.id.used);
                TextView totalTv = (TextView) viewHolder.findView(R.id.total);
                TextView storageLabelTv = (TextView) viewHolder.findView(R.id.storage_label);
                ProgressBar progressBar = (ProgressBar) viewHolder.findView(R.id.progress_bar);
                TextView warningTv = (TextView) viewHolder.findView(R.id.permission_warning);
                ColorFilterView arrowView = (ColorFilterView) viewHolder.findView(R.id.action_arrow);
                final SkinManager skinManager = SkinManager.SkinManagerHolder.instance;
                storageLabelTv.setTextColor(skinManager.getColor("darkgray"));
                usedTv.setTextColor(skinManager.getColor("gray25"));
                totalTv.setTextColor(skinManager.getColor("gray25"));

                LayerDrawable layerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.storage_card_view_progress_drawable);
                // mutate() gives this drawable its own state, so the colours set next do not
                // change other users of the same resource.
                layerDrawable.mutate();
                // Layer 0 is tinted as the grey track. The shape inside layer 1's ScaleDrawable
                // becomes the orange fill.
                GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.getDrawable(0);
                gradientDrawable.setColor(skinManager.getColor("gray10"));
                ScaleDrawable scaleDrawable = (ScaleDrawable) layerDrawable.getDrawable(1);
                GradientDrawable drawable = (GradientDrawable) scaleDrawable.getDrawable();
                drawable.setColor(skinManager.getColor("orange"));
                progressBar.setProgressDrawable(layerDrawable);

                warningTv.setTextColor(skinManager.getColor("red"));
                arrowView.filterColor = skinManager.getColor("red");
                arrowView.applyColorFilter();
                arrowView.invalidate();
            }
        }

        GradientDrawable background = new GradientDrawable();
        background.setColor(SkinManager.SkinManagerHolder.instance.getColor("background_gray"));
        background.setCornerRadius(AppInfo.dpToPx(8.0F));

        setBackgroundDrawable(background);
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs when focus returns, for example after the user comes back from granting access, and
        // only if rows exist and access was recorded.
        if (hasFocus && getChildCount() > 0 && permissionGranted != null) {
            // 与上次记录的权限表比较，统计新获得权限的外部存储数量
            int grantedCount = 0;
            // rowIndex counts removable volumes in the same order onFinishInflate added their
            // rows, so it selects the row for that volume.
            int rowIndex = 0;
            boolean isAllExtendGranted = true;
            // 检测所有的sd卡权限状况
            for (StorageManager.VolumeInfo volume : StorageManager.getInstance().volumes) {
                if (!volume.removable) {
                    continue;
                }
                // 当前权限状况
                boolean hasAccess = PathUtil.isWritable(volume.path);
                // 之前没有权限、现在有了权限：隐藏警告区，重新显示容量信息
                if (permissionGranted.containsKey(volume.path) && !permissionGranted.get(volume.path) && hasAccess) {
                    View childView = getChildAt(rowIndex);
                    // 设置点击区无效
                    childView.setOnClickListener(null);
                    TextView usedTv = childView.findViewById(R.id.used);
                    TextView totalTv = childView.findViewById(R.id.total);
                    View warningArea = childView.findViewById(R.id.permission_warning_area);
                    warningArea.setVisibility(INVISIBLE);
                    usedTv.setVisibility(VISIBLE);
                    totalTv.setVisibility(VISIBLE);
                    grantedCount++;
                }
                // Any removable volume that is still not writable keeps this false.
                isAllExtendGranted = isAllExtendGranted && hasAccess;
                rowIndex++;
            }

            // 有新获得的权限，且所有外部存储都有权限时发出通知
            if (grantedCount > 0 && isAllExtendGranted) {
                // Posted only when at least one volume newly gained access and every removable
                // volume is now writable.
                MainThread.post(new StorageEvent(0));
            }
        }
    }
}
