/*
 * EditText that replaces the system long-press menu with its own menu, shown through a
 * ContextMenuManager. showPasteMenu fills the menu from the clipboard contents and the field's own
 * text and asks the manager to show it. onContextMenuItemClick carries out the chosen item and
 * then forwards it to parentListener. Reflection into TextView's private editor is used to start
 * selection mode, to stop it after a paste and to set a cursor drawable. A length filter caps
 * input at 1000 characters, and the setSelection overrides clamp indexes above the text length.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mini.browser.R;

import app.AppContextHolder;

import platform.FeatureFlags;

import browser.ContentWindow;
import browser.WindowMenuListener;

import clipstore.ClipboardStore;

import h30.DimenUtils;

import config.ConfigProvider;

import theme.ThemeResolver;
import resource.UrlInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import errors.ErrorReporter;

import selection.SelectionRefresher;

import contextmenu.ContextMenuController;
import contextmenu.ContextMenuItem;
import contextmenu.ContextMenuListener;
import contextmenu.ContextMenuManager;
import contextmenu.ContextMenuModel;

import uikit.CursorDrawableHelper;
import handler.NamedHandler;

import theme.ColorResolver;
import theme.ThemedDrawable;

import q30.StringUtils2;

import search.AddressInputHandler;

import toast.ToastUtils;

/**
 * 自定义编辑框，增加长按自定义菜单、处理自定义菜单支持以及回调等
 */
public class EditText extends android.widget.EditText implements ContextMenuListener,
        ContextMenuManager.Client {

    /**
     * Chooses the extra paste item. 1 adds the edittext_paste_search item, 2 adds
     * edittext_paste_go, 3 picks between them by whether the clipboard text looks like a URL, and
     * 0 adds neither. setInputListener sets it to 2.
     */
    public int pasteAction;
    /**
     * When true, the menu offers copy-all (2147368966) in place of select-all (2147368965).
     */
    public boolean copyAllEnabled;
    private ContextMenuController controller;
    /**
     * 菜单项分发监听器
     */
    private ContextMenuListener parentListener;
    /**
     * Theme color key for the custom cursor. init reads it while it is still null, so a key set
     * later takes effect only after another applyCursorDrawable call.
     */
    public String cursorColorKey;
    /**
     * Receives paste-and-go and paste-and-search submissions. The click handler casts it to
     * AddressInputHandler, so it must be one.
     */
    private EditText.TextSubmitListener inputListener;
    /**
     * Installed through super in init, because this class's own setOnLongClickListener throws.
     */
    public final View.OnLongClickListener longClickListener;

    /**
     * 菜单项点击dispatch事件
     */
    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object data) {
        switch (item.id) {
            // Paste item: insertText puts the clipboard text at the selection.
            case 2147368961:
                ((ConfigProvider) AppContextHolder.get()).getClass();
                ClipboardStore clipboard = ClipboardStore.INSTANCE;
                insertText(clipboard.getText());
                break;
            // Both paste-and-go and paste-and-search replace the whole text with the clipboard
            // contents. They pass it to the input listener with code 2, but only when the trimmed
            // text is 1 to 1000 characters long.
            case 2147368962:
            case 2147368963:
                ((ConfigProvider) AppContextHolder.get()).getClass();
                ClipboardStore clipboard1 = ClipboardStore.INSTANCE;
                super.setText(clipboard1.getText());
                if (inputListener != null) {
                    String pasted = this.getText().toString();
                    AddressInputHandler handler = (AddressInputHandler) inputListener;
                    if (pasted != null && pasted.trim().length() != 0 && pasted.trim().length() <= 1000) {
                        handler.onInputSubmit(2, pasted);
                    }
                }
                break;
            // Select item. An empty selection is widened to one character. In "hello", a cursor at
            // 3 selects 3..4 and a cursor at 5 selects 4..5. In empty text the selection stays
            // 0..0. Selection mode then starts, and a refresh is posted 80 ms later.
            case 2147368964:
                Editable text = getText();
                int start = getSelectionStart();
                int end = getSelectionEnd();
                if (start == end) {
                    int length = text.length();
                    if (end >= length) {
                        start = Math.max(start - 1, 0);
                    } else {
                        end = Math.min(end + 1, length);
                    }
                    Selection.setSelection(text, start, end);
                }
                startSelection();
                postDelayed(new SelectionRefresher(this), 80L);
                break;
            case 2147368965:
                Editable text1 = getText();
                Selection.setSelection(text1, 0, text1.length());
                startSelection();
                postDelayed(new SelectionRefresher(this), 80L);
                break;
            // Copies the whole text into the app clipboard store and shows a toast tip.
            case 2147368966:
                String value = getText().toString();
                ((ConfigProvider) AppContextHolder.get()).getClass();
                ClipboardStore.INSTANCE.setText(value);
                ToastUtils.show(getContext(), 0, ColorResolver.getString(ThemeResolver.resolveStringId("free_copy_tip")));
                break;
            case 2147368967:
                if (getController() != null) {
                    ((ContextMenuManager) getController()).dismissMenu(this);
                    break;
                }
                break;
            // Shows the system input-method picker after 80 ms on the main looper. It does nothing
            // if the service is missing.
            case 2147368968:
                Runnable mDelayChooser = new Runnable() {
                    public final void run() {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService("input_method");
                        if (imm == null) {
                            return;
                        }
                        imm.showInputMethodPicker();
                    }
                };
                (new NamedHandler(this.getClass().getName().concat("327"), Looper.getMainLooper())).postDelayed(mDelayChooser, 80L);
                break;
        }

        AppContextHolder.get().getClass();
        // Every item, including ids not handled above, is passed on to parentListener after the
        // local action.
        if (parentListener != null) {
            parentListener.onContextMenuItemClick(item, data);
        }
    }

    @Override
    public final void onContextMenuHide() {
        if (parentListener != null) {
            parentListener.onContextMenuHide();
        }
    }


    @Override
    public final void onContextMenuShow() {
    }

    public EditText(Context context) {
        super(context);
        pasteAction = 0;
        copyAllEnabled = false;
        inputListener = null;
        // This must exist before init runs, because init installs it.
        longClickListener = new View.OnLongClickListener() {
            public final boolean onLongClick(View v) {
                showPasteMenu();
                return true;
            }
        };
        init();
    }


    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        pasteAction = 0;
        copyAllEnabled = false;
        inputListener = null;
        longClickListener = new View.OnLongClickListener() {
            public final boolean onLongClick(View v) {
                showPasteMenu();
                return true;
            }
        };
        init();
    }

    /**
     * 初始设置
     */
    public final void init() {
        // Goes through super because the override below throws on any call.
        super.setOnLongClickListener(longClickListener);
        applyCursorDrawable();
        applyTheme();
        // Replaces any filters set from XML with a single 1000-character limit. This matches the
        // 1000 limit on pasted submissions.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});

        ((ConfigProvider) AppContextHolder.get()).getClass();
        // When the flag is on, the loop walks up from the superclass looking for the private
        // mCursorDrawableRes field and stores cursor_drawable in it. A lookup failure moves up one
        // class, and the loop ends at null when no class declares the field.
        if (FeatureFlags.useCursorDrawable) {
            int drawableResId = R.drawable.cursor_drawable;
            try {
                Field mCursorDrawableResField = null;
                Class clazz = getClass().getSuperclass();
                while (true) {
                    if (clazz == null) {
                        break;
                    }
                    try {
                        mCursorDrawableResField = clazz.getDeclaredField("mCursorDrawableRes");
                        if (mCursorDrawableResField != null) {
                            break;
                        }
                    } catch (Exception e) {
                        clazz = clazz.getSuperclass();
                    }
                }
                if (mCursorDrawableResField != null) {
                    mCursorDrawableResField.setAccessible(true);
                    mCursorDrawableResField.set(this, drawableResId);
                }
            } catch (IllegalAccessException e) {
                ErrorReporter.report(e);
            }
        }

    }

    public final void applyCursorDrawable() {
        if (TextUtils.isEmpty(cursorColorKey)) {
            return;
        }

        ShapeDrawable cursorDrawable = new ShapeDrawable(new RectShape());
        // The cursor is a solid rectangle 2dp wide in the key's theme color.
        cursorDrawable.setIntrinsicWidth(DimenUtils.dpToPx(2.0F));
        int cursorColor = ColorResolver.getColor(cursorColorKey);
        cursorDrawable.getPaint().setColor(cursorColor);
        CursorDrawableHelper.setCursorDrawable(this, cursorDrawable);
    }

    public final void applyTheme() {
        setTextColor(ColorResolver.getColor("edittext_text_color"));
        setHighlightColor(ColorResolver.getColor("edittext_highlight_color"));
        Drawable bg = ColorResolver.getDrawable(ThemeResolver.resolve("edittext_bg"));
        if (bg instanceof ThemedDrawable) {
            ((ThemedDrawable) bg).tintEnabled = false;
        }
        setBackgroundDrawable(bg);
    }

    /**
     * 调用editor私有方法
     *
     * @param methodName     调用方法名
     * @param parameterTypes 参数类型数组
     * @param args           参数值
     * @return 是否成功
     */
    public final boolean invokeEditorMethod(@NonNull String methodName, @NonNull Class[] parameterTypes, Object... args) {
        boolean result = true;
        Object editorObj = null;
        try {
            // Reads TextView's private mEditor. If that read fails or yields null, the method
            // returns false without trying the call.
            Field field = TextView.class.getDeclaredField("mEditor");
            field.setAccessible(true);
            editorObj = field.get(this);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        if (editorObj != null) {
            Class<?> clazz = editorObj.getClass();
            try {
                // getDeclaredMethod searches only the editor's runtime class. A method declared in
                // one of its superclasses is not found, is reported, and makes the result false.
                Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                method.invoke(editorObj, args);
            } catch (Exception e) {
                ErrorReporter.report(e);
                result = false;
            }
        } else {
            return false;
        }
        return result;
    }

    /**
     * 复制粘贴
     */
    public final void insertText(String pasteText) {
        // Null or empty text does nothing.
        if (pasteText == null || pasteText.length() <= 0) {
            return;
        }
        Editable editable = getText();
        // When the field is unfocused, the paste appends: both bounds are the text length. When
        // focused, it replaces from the lower to the upper selection bound. For example, a
        // selection of 5..2 replaces characters 2..5, and a -1 bound clamps to 0.
        int end = 0;
        int start = editable.length();
        if (isFocused()) {
            int selStart = getSelectionStart();
            int selEnd = getSelectionEnd();
            end = Math.max(0, Math.min(selStart, selEnd));
            start = Math.max(0, Math.max(selStart, selEnd));
        }
        Selection.setSelection(editable, start);
        editable.replace(end, start, pasteText);

        try {
            // Closes any selection toolbar after the paste. A failure is only reported.
            Method method = TextView.class.getDeclaredMethod("stopSelectionActionMode", new Class[0]);
            method.setAccessible(true);
            method.invoke(this, new Object[0]);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Uses this view's own controller if one is set, otherwise the window's shared controller.
     * This can be null, so callers check it.
     */
    public final ContextMenuController getController() {
        if (controller != null) {
            return controller;
        }
        return ContentWindow.getContextMenuController();
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu) {
    }

    /**
     * @param event 拦截非法触发
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int touchAction = event.getAction();
        // On ACTION_DOWN the raw touch point is stored in the manager, with y moved up by the
        // view's height.
        if (touchAction == MotionEvent.ACTION_DOWN && getController() != null) {
            ContextMenuController controller = getController();
            int x = (int) event.getRawX();
            int y = (int) event.getRawY() - getHeight();
            ((ContextMenuManager) controller).setTouchPosition(x, y);
        }
        boolean res = false;
        // Exceptions from the platform's touch handling are swallowed, and the event then counts
        // as unconsumed (false).
        try {
            res = super.onTouchEvent(event);
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * 调起菜单
     */
    public final void showPasteMenu() {
        // The menu model is shared and cleared on each call. If resources are missing after the
        // clear, the method returns and leaves an empty menu unshown.
        if (getController() == null) {
            return;
        }
        ContextMenuModel contextMenu = ((ContextMenuManager) getController()).getMenu();
        contextMenu.clear();

        ((ConfigProvider) AppContextHolder.get()).getClass();
        // The app clipboard store is refreshed from the system clipboard first, so the length
        // check below sees the current contents.
        String defString = FeatureFlags.readClipboardText();
        ClipboardStore.INSTANCE.setText(defString);

        ((ConfigProvider) AppContextHolder.get()).getClass();
        ClipboardStore clipboard = ClipboardStore.INSTANCE;
        int len = clipboard.getTextLength();

        if (getResources() == null) {
            return;
        }
        // Paste items appear only when the clipboard has text. Select items appear only when the
        // field has text. The input-method item is always added last.
        if (len > 0) {
            contextMenu.addItem(2147368961, ColorResolver.getString(ThemeResolver.resolveStringId("edittext_paste")));
            if (pasteAction == 1) {
                contextMenu.addItem(2147368963, ColorResolver.getString(ThemeResolver.resolveStringId("edittext_paste_search")));
            } else if (pasteAction == 2) {
                contextMenu.addItem(2147368962, ColorResolver.getString(ThemeResolver.resolveStringId("edittext_paste_go")));
            } else if (pasteAction == 3) {
                ((ConfigProvider) AppContextHolder.get()).getClass();
                String content = clipboard.getText();
                // Mode 3 with a blank clipboard adds neither paste-and-go nor paste-and-search. A
                // parse failure is reported and falls through to the search item.
                if (!StringUtils2.isBlank(content)) {
                    boolean bool = false;
                    UrlInfo urlObj = null;
                    try {
                        urlObj = new UrlInfo(content);
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                    if (urlObj != null) {
                        boolean isUrl = false;
                        // A full URL counts as a URL outright. Otherwise the host must contain a
                        // dot and match HOST_PATTERN or IP_PATTERN, and pattern errors are
                        // ignored.
                        if (!urlObj.isFullUrl) {
                            String domain = urlObj.host;
                            if (!TextUtils.isEmpty(domain) && domain.contains(".")) {
                                try {
                                    if (UrlInfo.HOST_PATTERN.matcher(domain).find()) {
                                        isUrl = true;
                                    }
                                } catch (Exception e2) {
                                }
                                try {
                                    if (!isUrl && UrlInfo.IP_PATTERN.matcher(domain).find()) {
                                        isUrl = true;
                                    }
                                } catch (Exception e2) {
                                }
                            }
                        } else {
                            isUrl = true;
                        }
                        bool = isUrl;
                    }
                    if (bool) {
                        contextMenu.addItem(2147368962, ColorResolver.getString(ThemeResolver.resolveStringId("edittext_paste_go")));
                    } else {
                        contextMenu.addItem(2147368963, ColorResolver.getString(ThemeResolver.resolveStringId("edittext_paste_search")));
                    }
                }
            }
        }
        if (length() > 0) {
            contextMenu.addItem(2147368964, ColorResolver.getString(ThemeResolver.resolveStringId("edittext_select")));
            if (copyAllEnabled) {
                contextMenu.addItem(2147368966,
                        ColorResolver.getString(ThemeResolver.resolveStringId("edittext_copyall")));
            } else {
                contextMenu.addItem(2147368965, ColorResolver.getString(ThemeResolver.resolveStringId("edittext_selectall")));
            }
        }
        AppContextHolder.get().getClass();
        contextMenu.addItem(2147368968, ColorResolver.getString(ThemeResolver.resolveStringId("edittext_inputmethod")));
        ((ContextMenuManager) getController()).showMenu(this);
    }

    /**
     * 开始选择
     */
    public final void startSelection() {
        // Tries the editor's startSelectionActionMode(), then its
        // startSelectionActionModeAsync(false), then TextView's own startSelectionActionMode,
        // stopping at the first that succeeds. Whichever exists on the running platform is used.
        boolean res = invokeEditorMethod("startSelectionActionMode", new Class[0]);
        if (!res) {
            res = invokeEditorMethod("startSelectionActionModeAsync", new Class[]{boolean.class}, new Object[]{false});
        }
        if (!res) {
            try {
                Method method = TextView.class.getDeclaredMethod("startSelectionActionMode",
                        new Class[0]);
                method.setAccessible(true);
                method.invoke(this, new Object[0]);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    public final void setParentListener(WindowMenuListener listener) {
        parentListener = listener;
    }

    public final void setInputListener(AddressInputHandler listener) {
        // Setting a listener also switches the menu to the paste-and-go item.
        inputListener = listener;
        pasteAction = 2;
    }


    @Override
    public final void setOnLongClickListener(View.OnLongClickListener listener) {
        // Any external long-click listener is refused, because long press is reserved for the
        // paste menu.
        throw new RuntimeException("uc's edittext forbid using");
    }

    public final void setTextWithCursor(CharSequence text, boolean useCursor) {
        super.setText(text);
        // When useCursor is true, the cursor is placed after the last character.
        if (useCursor) {
            setSelection(length());
        }
    }

    @Override
    public final void setSelection(int index) {
        int textLength = length();
        // An index past the end is clamped. For example, 12 on 10 characters becomes 10. Negative
        // values pass through unchanged.
        int i2 = index > textLength ? textLength : index;
        super.setSelection(i2);
    }

    @Override
    public final void setSelection(int start, int stop) {
        int textLength = length();
        // The stop index is clamped to the length, and a start beyond stop is moved to stop. For
        // example, (8, 20) on 5 characters becomes (5, 5).
        if (stop > textLength) {
            stop = textLength;
        }
        super.setSelection(start > stop ? stop : start, stop);
    }

    public final void moveCursorToEnd() {
        super.setSelection(getText().length());
    }


    /**
     * Pasted/Go input subscriber
     */
    public interface TextSubmitListener {
    }
}
