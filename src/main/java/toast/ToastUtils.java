package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short notes to the user: length 0 short, 1 long.
 */
public final class ToastUtils {
    public static void show(Context context, int length, String text) {
        Toast.makeText(context, text, length == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
