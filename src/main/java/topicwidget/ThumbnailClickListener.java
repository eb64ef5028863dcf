package topicwidget;

import android.view.View;

/** Opens the pictures of the group's card at the tapped cell. */
public class ThumbnailClickListener implements View.OnClickListener {
    private final ThumbnailGroupView mGroup;
    private final int mIndex;

    public ThumbnailClickListener(ThumbnailGroupView group, int index) {
        mGroup = group;
        mIndex = index;
    }

    @Override
    public void onClick(View view) {
        if (mGroup.clickListener != null) {
            mGroup.clickListener.openImageAt(mIndex);
        }
    }
}
