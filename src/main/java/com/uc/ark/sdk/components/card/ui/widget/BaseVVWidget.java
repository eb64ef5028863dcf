package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;

import org.json.JSONObject;

/**
 * A toolbar item of a virtual-view card: a CardWidget that lays its icon and text out in a row or,
 * with "orientation": "vertical", in a column. mUrl is an icon URL; no template in the tree sets one.
 */
public abstract class BaseVVWidget extends CardWidget {
    protected static final boolean DEBUG = false;
    protected String mUrl;
    protected int mOrientation = HORIZONTAL;

    public BaseVVWidget(Context context) {
        super(context);
    }

    @Override
    public void parseCommonAttrsFromJson(JSONObject attrs) {
        super.parseCommonAttrsFromJson(attrs);
        mOrientation = "vertical".equals(attrs.optString("orientation")) ? VERTICAL : HORIZONTAL;
        setOrientation(mOrientation);
    }
}
