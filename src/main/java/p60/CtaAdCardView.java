package p60;

import android.content.Context;
import android.util.AttributeSet;

import com.uc.iflow.business.ad.iflow.view.AbstractAdCardView;

/**
 * Ad card content for type 49: title, large image, then description and call-to-action button.
 */
public class CtaAdCardView extends AbstractAdCardView {
    public CtaAdCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        addView(titleView);
        addView(mediaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(descriptionView);
        addView(ctaButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
