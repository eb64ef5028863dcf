/*
 * A dialog that offers to turn on ad blocking. onCreate inflates its layout and binds two buttons,
 * and onClick routes each tap. Accept saves the ad-block setting, shows a custom toast and closes.
 * Decline opens a follow-up NeedAbblockTipDialog near the bottom edge, then closes. Because onStop
 * runs on every dismissal, the later listener can be called both from onStop and from the
 * follow-up dialog's forwarded callback.
 */
package com.zalvilor.android.browser.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.zalvilor.android.browser.BrowserSettings;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.util.DialogUtils;
import com.zalvilor.android.browser.util.DisplayUtil;
import com.zalvilor.android.browser.util.SafeUtils;

public class SpeedSafeTipDialog extends Dialog implements View.OnClickListener{
    private Button openFilterAdButton;
    private Button noNowButton;

    /**
     * Optional callback. It stays null unless setOnLaterListener is called, and each use checks
     * for null first.
     */
    private OnLaterListener laterListener;

    public void setOnLaterListener(OnLaterListener laterListener) {
        this.laterListener = laterListener;
    }

    public SpeedSafeTipDialog(@NonNull Context context) {
        super(context);
    }

    public SpeedSafeTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SpeedSafeTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_speed_safe_layout);
        // This must run after setContentView, because findViewById searches the content layout and
        // would return null before it exists.
        initViews();
    }

    private void initViews(){
        openFilterAdButton = (Button)findViewById(R.id.btn_open_filter_ad);
        noNowButton = (Button)findViewById(R.id.btn_no_now);

        openFilterAdButton.setOnClickListener(this);
        noNowButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // 打开广告屏蔽功能
            case R.id.btn_open_filter_ad:
                // 显示广告屏蔽已打开
                showFilterEnabledToast();
                // dismiss leads to onStop, so this path also notifies the later listener and marks
                // the tip as shown.
                this.dismiss();
                break;

            case R.id.btn_no_now:
                // The follow-up dialog is built and shown before this one is dismissed.
                showNeedAbblockTip();
                this.dismiss();
                break;


        }
    }

    /**
     *显示广告屏蔽已打开
     */
    private void showFilterEnabledToast(){
        // The setting is enabled before the toast appears, so the toast reports a change that has
        // already happened.
        BrowserSettings.getInstance().setAdBlockEnabled(true);

        Toast toast = new Toast(getContext());
        toast.setView(LayoutInflater.from(getContext()).inflate(R.layout.toast_open_abblock_layout, null));
        toast.setDuration(Toast.LENGTH_LONG);
        // The 64 dp offset is converted to pixels by DisplayUtil, which lifts the toast above the
        // bottom of the screen.
        toast.setGravity(Gravity.BOTTOM | Gravity.LEFT, 0, DisplayUtil.dip2px(getContext(), 64f));
        toast.show();
    }

    /**
     * 显示需要打开广告屏蔽功能tip
     */
    private void showNeedAbblockTip(){
        NeedAbblockTipDialog needAbblockTipDialog = new NeedAbblockTipDialog(getContext(), R.style.tost_dialog);
        needAbblockTipDialog.setOnLaterListener(new OnLaterListener() {
            @Override
            public void onLater() {
                // This forwards the follow-up dialog's callback to this dialog's listener. The
                // listener is read when the callback fires, not when it is registered.
                if (laterListener != null) {
                  laterListener.onLater();
                }
            }
        });
        // With BOTTOM gravity, lp.y is the distance from the bottom edge. Using the toolbar height
        // places the follow-up dialog just above the bottom toolbar.
        Window win = needAbblockTipDialog.getWindow();
        win.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.y = getContext().getResources().getDimensionPixelSize(R.dimen.bottom_toolbar_height);
        win.setAttributes(lp);

        DialogUtils.showDialog(getContext(), needAbblockTipDialog);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // onStop also runs when the dialog is cancelled with back or an outside touch, so the
        // listener fires whichever way the dialog closes.
        if (laterListener != null) {
            laterListener.onLater();
        }
        SafeUtils.setSafeTipShowed(true);
    }

    public interface OnLaterListener{
        void onLater();
    }
}
