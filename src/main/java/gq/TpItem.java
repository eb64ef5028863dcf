package gq;

/**
 * One third-party sign-in entry of the account window: its text, icon and colours by theme name,
 * the border width of its background and its place in the row.
 */
public class TpItem {
    public int index;
    public String text;
    public String iconName;
    public String textColorName;
    public String bgColorName;
    public int borderWidth;
}
