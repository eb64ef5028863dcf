/*
 * Extends ProgressBar so that a stop icon is drawn centred on top of whatever the bar itself
 * draws. The icon is scaled to two thirds of the view's laid-out size. The spinner is turned off
 * and on by swapping the indeterminate drawable between null and the one saved at construction.
 */
package com.zalvilor.android.browser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.zalvilor.android.browser.R;

public class StopProgressView extends ProgressBar{

    int iconHeight;
    int iconWidth;
    Drawable stopIcon;
    Drawable spinnerDrawable;

    public StopProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public StopProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public StopProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public StopProgressView(Context context) {
        super(context);
        initView(null);
    }

    private void initView(AttributeSet attrs){
        //save the  Drawable;
        spinnerDrawable = getIndeterminateDrawable();
        // The stop icon is kept in this class's own field and drawn by onDraw; ProgressBar does
        // not draw it itself.
        setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_stop_holo_dark));
    }

    public void hideSpinner(){
        setIndeterminateDrawable(null);

    }

    public void showSpinner(){
        // Restores the drawable captured in initView, so hideSpinner followed by showSpinner
        // brings back the original spinner.
        setIndeterminateDrawable(spinnerDrawable);


    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: a 48x48 px layout gives a 32x32 icon, since 48 * 2 / 3 = 32 in integer math.
        iconWidth = (right - left) *2/ 3;
        iconHeight = (bottom - top) *2/3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a 48 px view and a 32 px icon, both offsets are (48 - 32) / 2 = 8, centring the
        // icon. A null icon draws just the bar.
        if (stopIcon != null) {
            int offsetX = (getWidth() - iconWidth) / 2;
            int offsetY = (getHeight() - iconHeight) / 2;
            stopIcon.setBounds(offsetX, offsetY, iconWidth + offsetX,
                    iconHeight + offsetY);
            stopIcon.draw(canvas);
        }
    }



    public Drawable getDrawable(){
        return stopIcon;
    }


    public void setImageDrawable(Drawable icon) {
        stopIcon = icon;
    }
}
