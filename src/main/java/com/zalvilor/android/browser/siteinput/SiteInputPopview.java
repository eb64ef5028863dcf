/*
 * Shows a row of four shortcut buttons pinned to the bottom of the activity's content frame,
 * labelled either with URL prefixes or with domain suffixes. A tapped label is passed to the
 * registered listener. show inflates and adds the row only once; later calls only move it and make
 * it visible again. hide sets it GONE and keeps it for reuse, and updateKeyLabels swaps the labels
 * in place.
 */
package com.zalvilor.android.browser.siteinput;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalvilor.android.browser.R;

public class SiteInputPopview implements View.OnClickListener {
    private LinearLayout popLayout;
    private FrameLayout contentLayer;
    private Button keyButton1;
    private Button keyButton2;
    private Button keyButton3;
    private Button keyButton4;
    /**
     * Indexes 0 to 3 are read in updateKeyLabels, so each array needs at least four entries.
     */
    private String[] domainSuffixes  = {".com",".gov",".edu",".html"};
    private String[] urlPrefixes  = {"http://","https://","www.","m."};
    private OnKeyClickListener keyClickListener;

    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener){
        keyClickListener = onKeyClickListener;
    }

    /**
     * ctx must be an Activity. marginBottom lifts the row off the bottom edge, and isKeyWord is
     * used only on the first call; later calls keep the current labels until updateKeyLabels is
     * called.
     */
    public void show(Context  ctx,int marginBottom,boolean isKeyWord){
        Activity activity = (Activity) ctx;
        contentLayer = (FrameLayout) activity.findViewById(android.R.id.content);
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        if(popLayout == null){
            // Inflated with no parent, so the layout params are built by hand before the row is
            // added.
            popLayout = (LinearLayout) layoutInflater.inflate(R.layout.pop_site_key_layout,null);
            bindKeys(isKeyWord);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.setMargins(0,0,0,marginBottom);
            popLayout.setLayoutParams(layoutParams);
            // Added only here, so the row stays in the content frame from the first call even
            // though contentLayer is looked up again on each call.
            contentLayer.addView(popLayout);
        }else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.setMargins(0,0,0,marginBottom);
            popLayout.setLayoutParams(layoutParams);
            popLayout.setVisibility(View.VISIBLE);
        }
     }

    private void setupKeys() {
        bindKeys(true);
    }

    private void bindKeys(boolean isKeyWord) {
        keyButton1 =(Button)popLayout.findViewById(R.id.btn_key1);
        keyButton2 = (Button)popLayout.findViewById(R.id.btn_key2);
        keyButton3 = (Button)popLayout.findViewById(R.id.btn_key3);
        keyButton4 = (Button)popLayout.findViewById(R.id.btn_key4);
        keyButton1.setOnClickListener(this);
        keyButton2.setOnClickListener(this);
        keyButton3.setOnClickListener(this);
        keyButton4.setOnClickListener(this);
        updateKeyLabels(isKeyWord);
    }

    public void updateKeyLabels(boolean isKeyWord){
        if(keyButton4 == null || keyButton3 == null || keyButton2 == null|| keyButton1 == null){
            return;
        }
        if(isKeyWord){
            keyButton1.setText(urlPrefixes[0]);
            keyButton2.setText(urlPrefixes[1]);
            keyButton3.setText(urlPrefixes[2]);
            keyButton4.setText(urlPrefixes[3]);
        }else {
            keyButton1.setText(domainSuffixes[0]);
            keyButton2.setText(domainSuffixes[1]);
            keyButton3.setText(domainSuffixes[2]);
            keyButton4.setText(domainSuffixes[3]);
        }
    }

    @Override
    public void onClick(View view) {
        if(keyClickListener != null){
            keyClickListener.onKeyClick(view,((Button)view).getText().toString());
        }
    }

    /**
     * Does nothing before the first show.
     */
    public void hide(){
        if(popLayout != null){
            popLayout.setVisibility(View.GONE);
        }
    }

    public interface OnKeyClickListener{
        void onKeyClick(View view, String keyContent);
    }

}
