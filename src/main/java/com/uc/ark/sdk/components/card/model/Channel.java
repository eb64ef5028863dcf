package com.uc.ark.sdk.components.card.model;

/**
 * A feed channel as the channel list gives it and as it is stored in a channel row's bizData:
 * its id, name and language, whether it is fixed (always shown) or chosen by the user (default),
 * whether it is the one shown now, and whether it carries an operation mark.
 */
public class Channel {
    /** Channel list style of the short portrait video channels. */
    public static final String STYLE_PORTRAIT_VIDEO = "portrait_video";

    public long id;
    public String name;
    public String lang;
    public String style;
    public boolean is_fixed;
    public boolean is_default;
    public boolean op_mark_enable;
    public boolean isCurrentSelect;

    public boolean isPortraitVideo() {
        return STYLE_PORTRAIT_VIDEO.equals(style);
    }
}
