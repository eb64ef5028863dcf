package s7;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * The avatars that a device shows itself with: a disc in one of a few colours, by the index the
 * user chose; null for an index that names none.
 */
public final class AvatarLoader {
    private static final int[] COLORS = {0xFFFF8A65, 0xFF4FC3F7, 0xFF81C784, 0xFFBA68C8, 0xFFFFD54F, 0xFF90A4AE};

    private AvatarLoader() {
    }

    public static Drawable makeAvatar(int avatarIndex, String utdid) {
        if (avatarIndex < 0 || avatarIndex >= COLORS.length) {
            return null;
        }
        GradientDrawable avatar = new GradientDrawable();
        avatar.setShape(GradientDrawable.OVAL);
        avatar.setColor(COLORS[avatarIndex]);
        return avatar;
    }
}
