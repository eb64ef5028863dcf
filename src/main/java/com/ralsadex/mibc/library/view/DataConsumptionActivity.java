/*
 * Shows a data-use warning dialog over this activity and, on confirmation, hands the "url" extra
 * to whatever app handles ACTION_VIEW. onCreate copies the url into the fragment's arguments,
 * shows the fragment and registers a receiver for system-dialog close broadcasts, which onDestroy
 * unregisters. The activity lasts only as long as the dialog: cancel, dismiss or the home key each
 * end in finish, which adds a fade transition.
 */
package com.ralsadex.mibc.library.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Window;

public class DataConsumptionActivity extends FragmentActivity {
    /**
     * Created with the activity so the same instance is registered in onCreate and unregistered in
     * onDestroy.
     */
    private HomeRecentKeyEventReceiver homeKeyReceiver = new HomeRecentKeyEventReceiver();

    public static class TheDialogFragment extends DialogFragment {

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            // Cancelling by back key or touch outside finishes the host activity; getActivity is
            // null once the fragment is detached.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // A cancel is followed by a dismiss, so the isFinishing check keeps the activity from
            // being finished twice; button clicks reach only this path.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = getContext();
            AlertDialog.Builder builder;
            // API levels 21 to 24 get the Material dialog theme explicitly; other levels use the
            // activity's own theme.
            switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.LOLLIPOP: // 21
            case Build.VERSION_CODES.LOLLIPOP_MR1: // 22
            case Build.VERSION_CODES.M: // 23
            case Build.VERSION_CODES.N: // 24
                builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog);
                break;
            default:
                builder = new AlertDialog.Builder(getActivity());
                break;
            }
            // The message and positive label are looked up by resource name in the host package at
            // runtime rather than through R.
            builder.setTitle("")
                   .setMessage(context.getResources().getIdentifier("tclpush_data_consumption_warning", "string", context.getPackageName()))
                   .setNegativeButton(android.R.string.cancel, null)
                   .setPositiveButton(context.getResources().getIdentifier("tclpush_still_open", "string", context.getPackageName()),
                           new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The "" default also covers a null value, which onCreate
                                    // stores when the launching intent carries no url.
                                    String url = getArguments().getString("url", "");
                                    Uri webPageUri = Uri.parse(url);
                                    if (TextUtils.isEmpty(webPageUri.getScheme())) {
                                        webPageUri = Uri.parse("http://" + url);
                                    }
                                    Intent intent = new Intent(Intent.ACTION_VIEW, webPageUri);
                                    // Required because the viewer is started from a context that
                                    // may end right after, and it opens in its own task.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                   });
            AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Touching outside cancels the dialog, which goes through onCancel and finishes the
            // activity.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");

        TheDialogFragment fragment = new TheDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        // The "abc" tag is the name the fragment is registered under in the support fragment
        // manager.
        fragment.show(getSupportFragmentManager(), "abc");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(homeKeyReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(homeKeyReceiver);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade animations apply to this activity's exit.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private class HomeRecentKeyEventReceiver extends BroadcastReceiver {
        private final String reasonKey = "reason";
        private final String homeKeyValue = "homekey";
        private final String recentAppsValue = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the home-key reason finishes the activity; any other reason, such as
            // recentapps, leaves the dialog up.
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (reason != null) {
                    if (reason.equals(homeKeyValue)) {
                        finish();
                    }
                }
            }
        }
    }
}
