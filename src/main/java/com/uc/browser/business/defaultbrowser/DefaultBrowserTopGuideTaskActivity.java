/*
 * Shows a two-step guide overlay and hands follow-up work to a TaskHandler on its own background
 * thread. onCreate fills the step titles and texts, starts the HandlerThread and sends message 1
 * with a 500 ms delay. onDestroy removes any pending message 1 and quits the thread. Each onResume
 * posts a log event that fires 800 ms later.
 */
package com.uc.browser.business.defaultbrowser;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.ShellFlags;

import com.mini.browser.R;
import com.uc.framework.ActivityEx;

import am.ActionLogger;

import dispatch.EventDispatcher;

import theme.ColorResolver;

import oq.TaskHandler;

public class DefaultBrowserTopGuideTaskActivity extends ActivityEx {
    /**
     * TaskHandler is given this activity when it is built; onDestroy clears this field.
     */
    public ActivityManager activityManager;
    public TaskHandler messageHandler;
    public HandlerThread handlerThread;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!ShellFlags.mainActivityResumed || !ShellFlags.mainFrameStarted) {
            finish();
        }
        getWindow().addFlags(16);
        this.activityManager = (ActivityManager) getSystemService("activity");
        setContentView(R.layout.default_browser_top_guide_task);
        findViewById(R.id.default_browser_top_guide_mask_container).setBackgroundDrawable(ColorResolver.getDrawable("default_browser_guide_task_bg.xml"));
        TextView textView = (TextView) findViewById(R.id.default_browser_top_guide_mask_step_one_title);
        textView.setText(ColorResolver.getString(1335));
        textView.setTextColor(ColorResolver.getColor("default_browser_step_title_text_color"));
        TextView textView2 = (TextView) findViewById(R.id.default_browser_top_guide_mask_step_two_title);
        textView2.setText(ColorResolver.getString(1336));
        textView2.setTextColor(ColorResolver.getColor("default_browser_step_title_text_color"));
        TextView textView3 = (TextView) findViewById(R.id.default_browser_top_guide_mask_step_one_text);
        TextView textView4 = (TextView) findViewById(R.id.default_browser_top_guide_mask_step_two_text);
        textView3.setTextColor(ColorResolver.getColor("default_browser_step_text_color"));
        textView4.setTextColor(ColorResolver.getColor("default_browser_step_text_color"));
        String[] stringArrayExtra = getIntent().getStringArrayExtra("key_step_str");
        // The intent texts are used only when there are exactly two of them and neither is empty;
        // otherwise both step texts come from string resources. The [spstr1] token is stripped
        // from both sources.
        if (stringArrayExtra == null || stringArrayExtra.length != 2 || TextUtils.isEmpty(stringArrayExtra[0]) || TextUtils.isEmpty(stringArrayExtra[1])) {
            textView3.setText(ColorResolver.getString(1341).replace("[spstr1]", ""));
            textView4.setText(ColorResolver.getString(1342).replace("[spstr1]", ""));
        } else {
            textView3.setText(stringArrayExtra[0].replace("[spstr1]", ""));
            textView4.setText(stringArrayExtra[1].replace("[spstr1]", ""));
        }
        HandlerThread handlerThread = new HandlerThread("TopGuideTaskActivity");
        this.handlerThread = handlerThread;
        handlerThread.start();
        // The handler runs on the background thread's looper, so its messages are handled off the
        // main thread.
        this.messageHandler = new TaskHandler(this, this.handlerThread.getLooper());
        Message obtain = Message.obtain();
        // what = 1 is the same code that onDestroy removes.
        obtain.what = 1;
        this.messageHandler.sendMessageDelayed(obtain, 500L);
    }

    @Override
    public final void onDestroy() {
        // Any exception during teardown is ignored, so the activity manager is still cleared and
        // super.onDestroy still runs.
        try {
            this.messageHandler.removeMessages(1);
            this.handlerThread.quit();
        } catch (Exception unused) {
        }
        this.activityManager = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        EventDispatcher.postDelayed(0, new Runnable() {
            @Override
            public final void run() {
                ActionLogger.log("tgds");
            }
        }, 800L);
        super.onResume();
    }
}
