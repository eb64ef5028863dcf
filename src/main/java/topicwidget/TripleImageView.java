package topicwidget;

import android.content.Context;

/** Two or three thumbnails in one row (the card builds the row). */
public class TripleImageView extends ThumbnailGroupView {
    public TripleImageView(Context context) {
        super(context);
    }
}
