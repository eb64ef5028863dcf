package tj;

/**
 * Keys of the values carried in a wj.EventParams. Names that the callers use for the same value
 * (the content entity, the anchor view and rect, the exposure duration read as stay time) share
 * one key.
 */
public final class ContentKeys {
    public static final int ACTION_STATE = 1;
    public static final int ACTION_TYPE = 2;
    public static final int ACTION_VALUE = 3;
    public static final int ARTICLE = 4;
    public static final int ARTICLE_CALLBACK = 5;
    public static final int AUTO_PLAY = 6;
    public static final int BACKFLOW_ENTITY = 7;
    public static final int CARD = 8;
    public static final int CARD_CLASS_NAME = 9;
    public static final int CHANNEL_ENTITY_LIST = 10;
    public static final int CHANNEL_FILTER_ID = 11;
    public static final int CHANNEL_ID = 12;
    public static final int CHANNEL_LIST = 13;
    public static final int CLICK_PARAMS = 14;
    public static final int COMMAND_ARG = 15;
    public static final int CONTENT_ENTITY = 16;
    public static final int COUNT = 17;
    public static final int EVENT_ID = 18;
    public static final int EXPOSURE_DURATION = 19;
    public static final int EXPOSURE_RATIO = 20;
    public static final int EXTRA_DATA = 21;
    public static final int FLAG_A = 22;
    public static final int FLAG_B = 23;
    public static final int FLAG_C = 24;
    public static final int FLAG_D = 25;
    public static final int FROM_MANUAL = 26;
    public static final int HAS_MORE = 27;
    public static final int HOT_WORD_POSITION = 28;
    public static final int IS_MANUAL = 29;
    public static final int IS_PLAY = 30;
    public static final int ITEM = 31;
    public static final int ITEM_EXTRA = 32;
    public static final int ITEM_ID = 33;
    public static final int JUMP_URL = 34;
    public static final int KEY_CLICK_FROM = 35;
    public static final int KEY_COMMAND_VALUE = 36;
    public static final int KEY_COMMENT_PAGE_DATA = 37;
    public static final int KEY_EVENT_TYPE = 38;
    public static final int KEY_HOT_WORD = 39;
    public static final int KEY_IMAGE_INDEX = 40;
    public static final int KEY_IMAGE_LIST = 41;
    public static final int KEY_IMAGE_URLS = 42;
    public static final int KEY_IS_SELECTED = 43;
    public static final int KEY_ITEM_STATE = 44;
    public static final int KEY_PLAY = 45;
    public static final int KEY_REPLAY = 46;
    public static final int KEY_SWITCH_PAGE_DATA = 47;
    public static final int KEY_VISIBLE = 48;
    public static final int KEY_VOTE_FROM_MODIFY = 49;
    public static final int KEY_VOTE_INDEX = 50;
    public static final int LAST_TIME = 51;
    public static final int LINK_DATA = 52;
    public static final int METHOD_BUNDLE = 82;
    public static final int LINK_TYPE = 53;
    public static final int OPEN_TYPE = 54;
    public static final int ORIGIN = 55;
    public static final int POSITION = 56;
    public static final int RECT = 57;
    public static final int REQUEST_PARAMS = 58;
    public static final int SCROLL_STATE = 59;
    public static final int SEED_DESC = 60;
    public static final int SELECTED_CHANNEL_ID = 61;
    public static final int SHOULD_PLAY = 62;
    public static final int SHOW_TOOLBAR = 63;
    public static final int SOURCE = 64;
    public static final int STATUS = 65;
    public static final int STAT_KEY = 66;
    public static final int SUCCESS = 67;
    public static final int TARGET_ENTITY = 68;
    public static final int TINT_COLOR = 69;
    public static final int TITLE = 70;
    public static final int TOPIC_ENTER_DATA = 71;
    public static final int TOPIC_TITLE = 72;
    public static final int TYPE = 73;
    public static final int URL = 74;
    public static final int VIDEO_VIEW = 75;
    public static final int VIDEO_WIDGET = 76;
    public static final int VIEW = 77;
    public static final int VIEW_ID = 78;
    public static final int VOTE_CLICKABLE = 79;
    public static final int VOTE_RESULT = 80;
    public static final int WIDGET = 81;
    public static final int TOPIC = 83;
    public static final int ARTICLE_ID = 84;
    public static final int CONTENT_ID = 85;
    public static final int CONTENT_TYPE = 86;
    public static final int EXTRA = 87;
    public static final int EXTRA_INFO = 88;
    public static final int OPEN_SOURCE = 89;
    public static final int PUSH_TYPE = 90;
    public static final int STAT_INFO = 91;
    public static final int TAB_TYPE = 92;
    public static final int READ_RATE = 93;
    public static final int READ_INFO = 94;
    public static final int WINDOW_ID = 95;
    /** The vertical players: whether a video plays in view, a next video exists, immersed play and its mode. */
    public static final int KEY_VISIBLE_TO_USER = 96;
    public static final int KEY_HAS_NEXT = 97;
    public static final int KEY_IMMERSED = 98;
    public static final int KEY_PLAY_MODE = 99;
    public static final int AD_CARD = CARD;
    public static final int ANCHOR_RECT = RECT;
    public static final int CARD_VIEW = CARD;
    public static final int CLICK_RECT = RECT;
    public static final int ENTITY = CONTENT_ENTITY;
    public static final int EXTRA_PARAMS = EXTRA;
    public static final int IMAGES = KEY_IMAGE_LIST;
    public static final int IMAGE_INDEX = KEY_IMAGE_INDEX;
    public static final int KEY_ACTION_TYPE = ACTION_TYPE;
    public static final int KEY_ARTICLE = ARTICLE;
    public static final int KEY_CARD = CARD;
    public static final int KEY_CONTENT_ENTITY = CONTENT_ENTITY;
    public static final int KEY_DATA = CONTENT_ENTITY;
    public static final int KEY_ENTITY = CONTENT_ENTITY;
    public static final int KEY_POSITION = POSITION;
    public static final int KEY_RECT = RECT;
    public static final int KEY_SOURCE = SOURCE;
    public static final int KEY_TOPIC = TOPIC;
    public static final int KEY_UI_EVENT_ID = EVENT_ID;
    public static final int KEY_VIDEO_WIDGET = VIDEO_WIDGET;
    public static final int KEY_VIEW = VIEW;
    public static final int KEY_WIDGET_VIEW = VIEW;
    public static final int POS = POSITION;
    public static final int STAY_TIME = EXPOSURE_DURATION;
    /** Where a channel was opened from. */
    public static final int OPEN_FROM = OPEN_SOURCE;
    /** The Channel that an event is about. */
    public static final int CHANNEL = 190;

    private ContentKeys() {
    }
}
