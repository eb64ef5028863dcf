/*
 * Declares the integer IDs that this package's code can refer to by name, as compile-time
 * constants in one holder class with no logic. Each constant is a distinct value, and together the
 * 70 constants fill the range 0x80e8 to 0x812d with no gaps. Code that reads them gets the numbers
 * copied in at compile time, so changing a value here only takes effect in callers once they are
 * recompiled.
 */
package org.chromium.base;

/**
 * Holds only public static final int fields and declares no methods or state, so referencing it
 * has no side effects. When adding an entry, pick a number that no existing constant uses: nothing
 * checks for duplicates, and two names sharing a value could not be told apart by any code that
 * compares them.
 */
public class UCStringResources {
    /**
     * The lowest value in the class. The names after it are grouped by prefix into color picker,
     * date and time picker, text selection, web app, smart reader, picture viewer and video
     * entries.
     */
    public static final int IDS_UC_HELLO_WORLD = 0x80e8;
    public static final int IDS_UC_HELLO_TO_NAME = 0x80e9;
    public static final int IDS_UC_COLOR_PICKER_DIALOG_TITLE = 0x80ea;
    public static final int IDS_UC_COLOR_PICKER_BUTTON_SET = 0x80eb;
    public static final int IDS_UC_CANCEL = 0x80ec;
    public static final int IDS_UC_COLOR_PICKER_BUTTON_MORE = 0x80ed;
    public static final int IDS_UC_COLOR_PICKER_HUE = 0x80ee;
    public static final int IDS_UC_COLOR_PICKER_SATURATION = 0x80ef;
    public static final int IDS_UC_COLOR_PICKER_VALUE = 0x80f0;
    public static final int IDS_UC_SET = 0x80f1;
    public static final int IDS_UC_MONTH_PICKER_DIALOG_TITLE = 0x80f2;
    /**
     * The listing skips 0x80f3 here because that value is given to
     * IDS_UC_ACCESSIBILITY_DATE_PICKER_MONTH further down. Text order is not numeric order, so
     * scanning the text for the highest value can mislead.
     */
    public static final int IDS_UC_DATE_PICKER_DIALOG_TITLE = 0x80f4;
    public static final int IDS_UC_TIME_PICKER_DIALOG_TITLE = 0x80f5;
    public static final int IDS_UC_DATE_TIME_PICKER_DIALOG_TITLE = 0x80f6;
    public static final int IDS_UC_WEEK_PICKER_DIALOG_TITLE = 0x80f7;
    public static final int IDS_UC_CLEAN_UP = 0x80f8;
    public static final int IDS_UC_ACCESSIBILITY_DATE_PICKER_YEAR = 0x80f9;
    public static final int IDS_UC_TIME_PICKER_DIALOG_SEPARATOR = 0x80fa;
    public static final int IDS_UC_ACCESSIBILITY_TIME_PICKER_SECOND = 0x80fb;
    public static final int IDS_UC_TIME_PICKER_DIALOG_SUB_SEPARATOR = 0x80fc;
    public static final int IDS_UC_ACCESSIBILITY_TIME_PICKER_MILLI = 0x80fd;
    public static final int IDS_UC_ACCESSIBILITY_TIME_PICKER_AMPM = 0x80fe;
    /**
     * This is the only constant whose value is out of sequence with its neighbors in the text. It
     * fills the hole between 0x80f2 and 0x80f4.
     */
    public static final int IDS_UC_ACCESSIBILITY_DATE_PICKER_MONTH = 0x80f3;
    public static final int IDS_UC_ACCESSIBILITY_DATETIME_PICKER_DATE = 0x80ff;
    public static final int IDS_UC_ACCESSIBILITY_DATETIME_PICKER_TIME = 0x8100;
    public static final int IDS_UC_ACCESSIBILITY_DATETIME_PICKER_MINUTE = 0x8101;
    public static final int IDS_UC_ACCESSIBILITY_DATE_PICKER_WEEK = 0x8102;
    public static final int IDS_UC_ACCESSIBILITY_DATE_PICKER_HOUR = 0x8103;
    public static final int IDS_UC_TIME_PICKER_DIALOG_AM = 0x8104;
    public static final int IDS_UC_TIME_PICKER_DIALOG_PM = 0x8105;
    public static final int IDS_UC_COLOR_PICKER_BUTTON_RED = 0x8106;
    public static final int IDS_UC_COLOR_PICKER_BUTTON_CYAN = 0x8107;
    public static final int IDS_UC_COLOR_PICKER_BUTTON_BLUE = 0x8108;
    public static final int IDS_UC_COLOR_PICKER_BUTTON_GREEN = 0x8109;
    public static final int IDS_UC_COLOR_PICKER_BUTTON_MAGENTA = 0x810a;
    public static final int IDS_UC_COLOR_PICKER_BUTTON_YELLOW = 0x810b;
    public static final int IDS_UC_COLOR_PICKER_BUTTON_BLACK = 0x810c;
    public static final int IDS_UC_COLOR_PICKER_BUTTON_WHITE = 0x810d;
    public static final int IDS_UC_TEXT_SELECTION_COPY = 0x810e;
    public static final int IDS_UC_TEXT_SELECTION_CUT = 0x810f;
    public static final int IDS_UC_TEXT_SELECTION_PASTE = 0x8110;
    public static final int IDS_UC_TEXT_SELECTION_SEARCH = 0x8111;
    public static final int IDS_UC_TEXT_SELECTION_SHARE = 0x8112;
    public static final int IDS_UC_TEXT_SELECTION_SELECT = 0x8113;
    public static final int IDS_UC_TEXT_SELECTION_FULL = 0x8114;
    public static final int IDS_UC_TEXT_SELECTION_EXPAND = 0x8115;
    public static final int IDS_UC_TEXT_SELECTION_SHARE_TO = 0x8116;
    public static final int IDS_UC_WEB_APP_NAME = 0x8117;
    public static final int IDS_UC_WEB_APP_ADD_TO_HOME = 0x8118;
    public static final int IDS_UC_WEB_APP_ADD_SUCCESS = 0x8119;
    public static final int IDS_UC_WEB_APP_TEXT_CHECK_PERMISSION = 0x811a;
    public static final int IDS_UC_WEB_APP_TEXT_GO_CHECK = 0x811b;
    public static final int IDS_UC_WEB_APP_TEXT_CHECK_LATER = 0x811c;
    public static final int IDS_UC_ALLOW = 0x811d;
    public static final int IDS_UC_FORBID = 0x811e;
    public static final int IDS_UC_CAMERA_REQUEST = 0x811f;
    public static final int IDS_UC_SMART_READER_SHOW_FOOTER = 0x8120;
    public static final int IDS_UC_SMART_READER_HIDE_FOOTER = 0x8121;
    public static final int IDS_UC_SMART_READER_LOADING = 0x8122;
    public static final int IDS_UC_SMART_READER_FAILED = 0x8123;
    public static final int IDS_UC_SMART_READER_CANCELED = 0x8124;
    public static final int IDS_UC_SMART_READER_NO_MORE_TOP = 0x8125;
    public static final int IDS_UC_SMART_READER_NO_MORE_BOTTOM = 0x8126;
    public static final int IDS_UC_PICTURE_VIEWER_LOADING_INDICATION_TEXT = 0x8127;
    public static final int IDS_UC_PICTURE_VIEWER_LOAD_FINISH_TEXT = 0x8128;
    public static final int IDS_UC_PICTURE_VIEWER_MAIN_PICTURE_ERROR_TEXT = 0x8129;
    public static final int IDS_UC_PICTURE_VIEWER_MAIN_PICTURE_REFRESH_TEXT = 0x812a;
    public static final int IDS_UC_JS_PROMPT_TEXT = 0x812b;
    public static final int IDS_UC_VIDEO_MASK_VIEW_TEXT = 0x812c;
    /**
     * The highest value in the class, 0x812d. The next free number after the contiguous block is
     * 0x812e.
     */
    public static final int IDS_UC_VIDEO_LOAD_ERROR = 0x812d;
}
