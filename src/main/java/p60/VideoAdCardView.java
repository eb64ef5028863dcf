package p60;

import android.content.Context;
import android.util.AttributeSet;

import com.uc.iflow.business.ad.iflow.view.AbstractAdCardView;
import com.welvotro.sdk.ads.MediaView;

/**
 * Ad card content for type 52: title above the ad's video, whose height is aspectRatio times
 * its width; player plays the video while the card is visible.
 */
public class VideoAdCardView extends AbstractAdCardView {
    public final MediaView player;
    public float aspectRatio = 0.5625f;

    public VideoAdCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        player = mediaView;
        addView(titleView);
        addView(mediaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(RowLayout.row(context, iconView, descriptionView, ctaButton));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mediaView.getLayoutParams().height = (int) (width * aspectRatio);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
