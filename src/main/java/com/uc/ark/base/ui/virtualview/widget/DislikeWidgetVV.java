/*
 * Centers a delete button inside a padded frame. A click anywhere in the frame sends event 1 to
 * the UI handler with the bound entity, the frame's on-screen rectangle minus padding, and the
 * widget itself. onBind only records the entity, and the click listener reads it at click time.
 * The event therefore carries whatever was bound last, or null before any bind. Nothing is sent
 * until setUIHandler has supplied a handler.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.mini.browser.R;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;

import gj.UiEventHandler;
import gj.BindArgs;

import ij.ResUtils;

import tj.ContentKeys;

import ti.DeleteButtonView;

import wj.EventParams;

public class DislikeWidgetVV extends FrameLayout implements IWidget {
    private DeleteButtonView mDeleteButton;
    private ContentEntity mContentEntity;
    private UiEventHandler mUiEventHandler;

    public DislikeWidgetVV(@NonNull Context context) {
        super(context);
        initView();
    }

    public DislikeWidgetVV(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The button size comes from dimension resources. The frame's left, top and bottom padding
        // enlarge the clickable area around it, and the right side has no padding.
        int width = ResUtils.getDimenPixelSize(R.dimen.infoflow_delete_width);
        int height = ResUtils.getDimenPixelSize(R.dimen.infoflow_delete_height);
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        mDeleteButton = new DeleteButtonView(getContext());
        mDeleteButton.setId(R.id.deleteButton);
        mDeleteButton.setSvgStyle("infoflow_delete_button_bottom_style.svg");
        this.addView(mDeleteButton, layoutParams);

        int leftPadding = ResUtils.getDimenPixelSize(R.dimen.infoflow_delete_padding_left);
        int topAndBottompadding = ResUtils.getDimenPixelSize(R.dimen.infoflow_delete_padding_top_bottom);
        setPadding(leftPadding, topAndBottompadding, 0, topAndBottompadding);

        // The listener sits on the frame rather than on the button, so a tap on the padding also
        // counts as a dislike click.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUiEventHandler != null) {
                    Rect rect = new Rect();
                    // The frame's visible rectangle is shrunk by its padding so it matches the
                    // content area. For example, a left edge of 100 with 20 of left padding
                    // becomes 120, while the zero right padding leaves the right edge unchanged.
                    v.getGlobalVisibleRect(rect);
                    rect.left = rect.left + v.getPaddingLeft();
                    rect.right = rect.right - v.getPaddingRight();
                    rect.top = rect.top + v.getPaddingTop();
                    rect.bottom = rect.bottom - v.getPaddingBottom();
                    // The params object is recycled right after handleEvent returns, so the
                    // handler should not keep it.
                    EventParams eventParams = EventParams.obtain();
                    eventParams.put(ContentKeys.CONTENT_ENTITY, mContentEntity);
                    eventParams.put(ContentKeys.RECT, rect);
                    eventParams.put(ContentKeys.WIDGET, DislikeWidgetVV.this);
                    mUiEventHandler.handleEvent(1, eventParams, null);
                    eventParams.recycle();
                }
            }
        });
    }

    @Override
    public boolean processCommand(int commandId, EventParams params, EventParams result) {
        return false;
    }

    @Override
    public void onParseValueFinished(String pValue) {

    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        mUiEventHandler = uiEventHandler;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase from) {
        this.mContentEntity = contentEntity;
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void onThemeChanged() {
        // Setting the same SVG style again is how the button is refreshed when the theme changes.
        mDeleteButton.setSvgStyle("infoflow_delete_button_bottom_style.svg");
    }
}
