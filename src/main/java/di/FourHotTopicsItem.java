package di;

import android.content.Context;

/**
 * A hot-topic card with four topics in two rows of two.
 */
public class FourHotTopicsItem extends TwoHotTopicsItem {
    public FourHotTopicsItem(Context context, OnTopicClickListener listener) {
        super(context, listener, 4);
    }
}
