package hs;

import android.graphics.drawable.Drawable;

/**
 * A site saved in the desktop shortcut folder: its title and address, the file of its icon, and
 * what the folder draws for it (the icon, or a tile in iconColor).
 */
public class ShortcutItem {
    public String title;
    public String url;
    public String iconPath;
    public Drawable iconDrawable;
    public int iconColor;
}
