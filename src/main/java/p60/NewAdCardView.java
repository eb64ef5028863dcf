package p60;

import android.content.Context;
import android.util.AttributeSet;

import com.uc.iflow.business.ad.iflow.view.AbstractAdCardView;

/**
 * Ad card content for type 50: title above a large image, the advertiser's icon and text below.
 */
public class NewAdCardView extends AbstractAdCardView {
    public NewAdCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        addView(titleView);
        addView(mediaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(RowLayout.row(context, iconView, descriptionView, ctaButton));
    }
}
