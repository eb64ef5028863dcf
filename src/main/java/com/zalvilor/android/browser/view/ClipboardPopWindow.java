/*
 * Offers cut, copy and paste for one EditText through a popup that drops below it by an offset
 * taken from a dimension resource. Every click first dismisses the popup, then acts on the whole
 * trimmed text of the field rather than on a selection. The system ClipboardManager is looked up
 * lazily by whichever action runs first, then reused. On dismissal the field is made focusable
 * again and its cursor moves to the end of the trimmed text, and the shown flag mirrors show and
 * dismiss for callers.
 */
package com.zalvilor.android.browser.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.util.ToastUtil;

/**
 * browser edit text clipboard
 */

public class ClipboardPopWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Cut, copy and paste menu for one EditText, shown below that EditText.
     */
    private Context context;
    private View contentView;
    private ClipboardManager clipboardManager;
    private EditText editText;
    private boolean shown = false;
    private int offsetY;

    public ClipboardPopWindow(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
        initView();
    }

    public void initView() {
        contentView = View.inflate(context, R.layout.clipboard_layout, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the EditText keeps focus and the keyboard while the popup is open.
        // INPUT_METHOD_NEEDED below keeps the popup working alongside the input method.
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        contentView.findViewById(R.id.clip_cut).setOnClickListener(this);
        contentView.findViewById(R.id.clip_copy).setOnClickListener(this);
        contentView.findViewById(R.id.clip_paste).setOnClickListener(this);
        // Taps on the menu background land in onClick's default case, which only dismisses.
        contentView.setOnClickListener(this);
        setOnDismissListener(this);
        setAnimationStyle(R.style.clipboard_popwindow);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        offsetY = (int) context.getResources().getDimension(R.dimen.show_location);
    }

    public void show() {
        shown = true;
        showAsDropDown(editText, 0, offsetY, 0);
    }

    @Override
    public void dismiss() {
        shown = false;
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.clip_cut:
                cut();
                break;
            case R.id.clip_copy:
                copy();
                break;
            case R.id.clip_paste:
                paste(getClipboardText());
                break;
            default:
                break;
        }
    }

    public void cut() {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) context.getSystemService(Context
                    .CLIPBOARD_SERVICE);
        }
        // The clip holds the full field text trimmed of outer whitespace, not only the selected
        // part. The field is then emptied.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text/plain", editText.getText
                ().toString().trim()));
        ToastUtil.show(context, R.string.clip_already_cut);
        editText.setText("");
    }

    public void copy() {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) context.getSystemService(Context
                    .CLIPBOARD_SERVICE);
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text/plain", editText.getText
                ().toString().trim()));
        ToastUtil.show(context, R.string.clip_already_copy);
        editText.setSelection(editText.getText().toString().trim().length(), editText.getText().toString().trim().length());
    }

    public void paste(String result) {
        editText.setText(result);
        editText.setSelection(result.length());
    }

    private String getClipboardText() {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) context.getSystemService(Context
                    .CLIPBOARD_SERVICE);
        }
        String result = "";
        // All items are coerced to text and joined with nothing between them, so items foo and bar
        // give foobar. With no clip, the result stays empty and paste clears the field.
        if (clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            int itemCount = clipData.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                ClipData.Item itemAt = clipData.getItemAt(i);
                CharSequence text = itemAt.coerceToText(context);
                result += text;
            }
        } else {
            ToastUtil.show(context, R.string.clipboard_empty);
        }
        return result;
    }

    @Override
    public void onDismiss() {
        // Restores focusability however the popup closed, whether through a button or an outside
        // touch.
        editText.setFocusable(true);
        editText.setSelection(editText.getText().toString().trim().length(), editText.getText()
                .toString().trim().length());
    }

    public boolean isShown() {
        return shown;
    }
}
