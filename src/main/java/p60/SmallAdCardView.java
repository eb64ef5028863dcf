package p60;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.uc.iflow.business.ad.iflow.view.AbstractAdCardView;

/**
 * Ad card content for type 51: icon, title and description in one row, then the button.
 */
public class SmallAdCardView extends AbstractAdCardView {
    public SmallAdCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.addView(titleView);
        texts.addView(descriptionView);
        addView(RowLayout.row(context, iconView, texts));
        addView(ctaButton);
    }
}
