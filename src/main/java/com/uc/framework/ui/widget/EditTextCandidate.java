/*
 * LinearLayout holding one borderless, unpadded, single-line EditText that fills it. The layout
 * passes a small set of text, hint, color, size, typeface and watcher calls through to that field.
 * The constructor also applies the hint color and a themed cursor; any failure there is reported
 * and construction continues. onInterceptTouchEvent returns false so touches go to the inner
 * field.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.mini.browser.R;

import uikit.CursorDrawableHelper;

import theme.ColorResolver;

import errors.ErrorReporter;

import search.InputTextWatcher;

public class EditTextCandidate extends LinearLayout {

    /**
     * Created in the constructor. Every setter and getter here forwards to it.
     */
    private EditText editText = null;

    public EditTextCandidate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(0, 0, 0, 0);
        editText = new EditText(getContext());
        editText.setSingleLine();
        editText.setBackgroundDrawable(null);
        editText.setPadding(0, 0, 0, 0);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(editText, params);
        try {
            int textColor = ColorResolver.getColor("search_input_view_hint_color");
            setHintColor(textColor);
            applyCursorStyle();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public final String getText() {
        return editText.getText().toString();
    }

    public final EditText getEditText() {
        return editText;
    }

    public final Editable getEditable() {
        return editText.getText();
    }

    public final void setHint(String hint) {
        editText.setHint(hint);
    }

    public final void setHintColor(int color) {
        String text = editText.getText().toString();
        // Only a non-empty field (isEmpty true) is cleared before the hint color is set and then
        // refilled with the same text afterwards.
        boolean isEmpty = text.length() > 0;
        if (isEmpty) {
            editText.setText("");
        }
        editText.setHintTextColor(color);
        if (isEmpty) {
            editText.setText(text);
        }
    }

    public final void setText(CharSequence text, boolean hasFocus) {
        // When hasFocus is true, the cursor is placed at the end of the new text.
        editText.setTextWithCursor(text, hasFocus);
    }

    public final void addTextWatcher(InputTextWatcher l) {
        editText.addTextChangedListener(l);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    public final void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public final void setTextSize(float size) {
        // The size is applied in raw pixels, not scaled units.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public final void setTypeface(Typeface tf) {
        editText.setTypeface(tf);
    }

    public final void applyCursorStyle() {
        // Builds a rectangle cursor with its width from address_bar_cursor_width and its color
        // from edit_text_cursor_color, and installs it on the inner field through
        // CursorDrawableHelper.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        int width = ColorResolver.getDimensionPixelSize(R.dimen.address_bar_cursor_width);
        shapeDrawable.setIntrinsicWidth(width);
        int color = ColorResolver.getColor("edit_text_cursor_color");
        shapeDrawable.getPaint().setColor(color);
        CursorDrawableHelper.setCursorDrawable(editText, shapeDrawable);
    }
}
