package com.zalvilor.android.browser;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.zalvilor.android.browser.stub.NullController;

/**
 * The browser window. It hands its lifecycle, key and touch events to its ActivityController:
 * the null controller until onCreate has built the real one, and again after onDestroy. It is a
 * FragmentActivity because the home page's carousel shows its pages as fragments.
 */
public class BrowserActivity extends FragmentActivity {

    /** True while the window is resumed. */
    public boolean isForeground;

    private ActivityController controller = NullController.INSTANCE;
    private HandlerThread backgroundThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backgroundThread = new HandlerThread("BrowserBackground");
        backgroundThread.start();
        controller = new Controller(this);
        controller.start(getIntent());
    }

    public Controller getController() {
        return controller instanceof Controller ? (Controller) controller : null;
    }

    /** A worker thread for jobs of the window that must not block the UI. */
    public HandlerThread getBackgroundThread() {
        return backgroundThread;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        controller.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        controller.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        controller.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        controller.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        controller.onDestroy();
        controller = NullController.INSTANCE;
        backgroundThread.quit();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        controller.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        controller.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        controller.onLowMemory();
    }

    @Override
    public void onBackPressed() {
        controller.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return controller.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return controller.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        controller.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
