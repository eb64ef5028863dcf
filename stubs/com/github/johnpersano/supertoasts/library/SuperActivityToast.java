// Stand-in for SuperToasts 2.x (com.github.johnpersano.supertoasts.library.SuperActivityToast);
// the registry serves only 1.3.4, whose API lives in another package.
package com.github.johnpersano.supertoasts.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A toast drawn inside the activity: a text and, for the button type, a button, at the bottom of
 * the content view; it removes itself when its duration is over or when touched, if asked to.
 */
public class SuperActivityToast {

    public interface OnButtonClickListener {
        void onClick(View view, Parcelable token);
    }

    private final Activity activity;
    private final LinearLayout view;
    private final TextView textView;
    private final Button button;
    private int duration = 2000;
    private boolean touchToDismiss;

    private SuperActivityToast(Activity activity, int type) {
        this.activity = activity;
        view = new LinearLayout(activity);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        textView = new TextView(activity);
        view.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button = new Button(activity);
        button.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        view.addView(button);
        view.setBackgroundColor(Color.DKGRAY);
    }

    /** type 2 is a toast with a button. */
    public static SuperActivityToast create(Activity activity, Style style, int type) {
        return new SuperActivityToast(activity, type);
    }

    public SuperActivityToast setButtonText(String text) {
        button.setText(text);
        return this;
    }

    public SuperActivityToast setOnButtonClickListener(String tag, final Parcelable token,
                                                       final OnButtonClickListener listener) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, token);
                dismiss();
            }
        });
        return this;
    }

    public SuperActivityToast setText(String text) {
        textView.setText(text);
        return this;
    }

    public SuperActivityToast setTextColor(int color) {
        textView.setTextColor(color);
        return this;
    }

    public SuperActivityToast setColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public SuperActivityToast setDuration(int millis) {
        duration = millis;
        return this;
    }

    public SuperActivityToast setTouchToDismiss(boolean touchToDismiss) {
        this.touchToDismiss = touchToDismiss;
        return this;
    }

    /** The frame style; the stand-in draws one plain frame. */
    public SuperActivityToast setFrame(int frame) {
        return this;
    }

    /** The show and hide animation; the stand-in shows without one. */
    public SuperActivityToast setAnimations(int animations) {
        return this;
    }

    public void show() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            content.addView(view, params);
        }
        if (touchToDismiss) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        view.removeCallbacks(dismissTask);
        view.postDelayed(dismissTask, duration);
    }

    public void dismiss() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
}
