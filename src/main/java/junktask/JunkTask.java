package junktask;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import cleantask.CleanTask;

import com.dorrorex.bean.FileBean;
import com.dorrorex.u4_ui.function.clean.view.activity.JunkDetailActivity;
import com.dorrorex.u4_ui.function.clean.view.activity.UsageStatGuideActivity;

import java.util.ArrayList;

import junk.JunkCleanManager;

import permission.PermissionChecker;

import z8.JunkFileGroup;

/**
 * Fills a junk detail page with what the search of its type found. Apps packages (type 1) are
 * searched again each time, as the user may have installed some; unused apps (type 4) need usage
 * access first, which the system settings grant with the guide over them.
 */
public class JunkTask implements CleanTask {
    public JunkDetailActivity activity;
    public int type;

    public void start() {
        JunkCleanManager manager = JunkCleanManager.JunkManagerHolder.instance;
        manager.addTask(this);
        if (type == 4 && !PermissionChecker.isGranted(activity)) {
            Intent settings = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            if (settings.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(settings);
                activity.startActivity(new Intent(activity, UsageStatGuideActivity.class));
            }
        }
        JunkFileGroup known = manager.scanResults.get(type);
        if (known != null && type != 1) {
            onScanResult(type, known);
        } else {
            activity.loadingView.setVisibility(View.VISIBLE);
            manager.scan(type);
        }
    }

    @Override
    public void onScanResult(int type, JunkFileGroup group) {
        JunkDetailActivity.JunkListAdapter adapter = activity.adapter;
        adapter.type = type;
        adapter.items = new ArrayList<FileBean>(group.files);
        adapter.notifyDataSetChanged();
        activity.loadingView.setVisibility(View.GONE);
        activity.updateSelectAllText();
        activity.updateDeleteButton();
    }
}
