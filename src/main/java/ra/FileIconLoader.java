package ra;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.dorrorex.bean.FileBean;

/**
 * The icon of a file in a list: a rounded square in the colour of its kind (FileBean.type), a
 * folder in its own colour.
 */
public final class FileIconLoader {
    private static final int FOLDER = 0xFFFFB300;
    private static final int[] KINDS = {0xFF90A4AE, 0xFF8E24AA, 0xFFE53935, 0xFF90A4AE, 0xFF90A4AE,
            0xFF1E88E5, 0xFF43A047};

    private FileIconLoader() {
    }

    /** rounded: corners as the lists draw them. */
    public static void load(ImageView view, FileBean file, boolean rounded) {
        GradientDrawable icon = new GradientDrawable();
        icon.setCornerRadius(rounded ? 8 * view.getResources().getDisplayMetrics().density : 0);
        icon.setColor(file.folder ? FOLDER : file.type >= 0 && file.type < KINDS.length ? KINDS[file.type] : KINDS[0]);
        icon.setSize(view.getResources().getDisplayMetrics().widthPixels / 10, view.getResources().getDisplayMetrics().widthPixels / 10);
        view.setImageDrawable(icon);
    }
}
