package p60;

import android.content.Context;
import android.util.AttributeSet;

import com.uc.iflow.business.ad.iflow.view.AbstractAdCardView;

/**
 * Ad card content for type 53: title above the ad's pictures (one picture when
 * useSingleImageLayout, else the media view shows the ad's covers side by side), then the text.
 */
public class ThreeImgAdCardView extends AbstractAdCardView {
    public ThreeImgAdCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        addView(titleView);
        addView(mediaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(RowLayout.row(context, iconView, descriptionView, ctaButton));
    }
}
