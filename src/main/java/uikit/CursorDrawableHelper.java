package uikit;

import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.widget.EditText;

/**
 * Gives an edit box its own cursor drawable where the platform allows (Android 10 and later).
 */
public final class CursorDrawableHelper {
    private CursorDrawableHelper() {
    }

    public static void setCursorDrawable(EditText editText, ShapeDrawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(drawable);
        }
    }
}
