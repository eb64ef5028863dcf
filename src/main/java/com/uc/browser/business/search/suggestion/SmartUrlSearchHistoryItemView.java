/*
 * Builds one suggestion row: an icon on the left and, to its right, a vertical column with a
 * single-line title over a single-line URL, on a background that changes colour while pressed. The
 * constructors build the child views through initViews, so both bind methods can rely on them.
 * bindTitle and bindUrl each hide their line when given empty text, which keeps a reused row from
 * showing stale content. The query highlighter is created lazily on the first non-empty query.
 */
package com.uc.browser.business.search.suggestion;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mini.browser.R;

import theme.ColorResolver;
import theme.StateDrawableBuilder;
import smarturl.Highlighter;

public class SmartUrlSearchHistoryItemView extends RelativeLayout {
    private SearchBarItemShapedImageView iconView;

    private Highlighter highlighter;
    public TextView titleView;
    public TextView urlView;

    public final void initViews() {
        this.iconView = new SearchBarItemShapedImageView(getContext());
        this.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Id 1 is what the text column's RIGHT_OF rule refers to, so the two must stay in step.
        this.iconView.setId(1);
        int dimension = (int) ColorResolver.getDimension(R.dimen.address_card_item_im_width);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dimension, dimension);
        layoutParams.rightMargin = (int) ColorResolver.getDimension(R.dimen.address_card_item_im_mar_right);
        // Rule 15 is RelativeLayout.CENTER_VERTICAL.
        layoutParams.addRule(15);
        addView(this.iconView, layoutParams);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, 1);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(linearLayout, layoutParams2);
        this.titleView = new TextView(getContext());
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the resolved dimension is used as raw pixels.
        this.titleView.setTextSize(0, ColorResolver.getDimension(R.dimen.address_card_item_title_textsize));
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setSingleLine();
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
        linearLayout.addView(this.titleView, layoutParams3);
        this.urlView = new TextView(getContext());
        this.urlView.setTextSize(0, ColorResolver.getDimension(R.dimen.address_card_item_url_textsize));
        this.urlView.setEllipsize(TextUtils.TruncateAt.END);
        this.urlView.setSingleLine();
        linearLayout.addView(this.urlView, layoutParams3);
        // The URL line starts hidden and appears only after bindUrl receives non-empty text.
        this.urlView.setVisibility(View.GONE);
        this.urlView.setTextColor(ColorResolver.getColor("default_gray50"));
        StateDrawableBuilder stateDrawableBuilder = new StateDrawableBuilder();
        // 16842919 is android.R.attr.state_pressed, so the colour shows only while the row is
        // pressed.
        stateDrawableBuilder.addStateDrawable(new int[]{16842919}, new ColorDrawable(ColorResolver.getColor("search_input_view_listitem_pressed")));
        ColorResolver.transformDrawable(stateDrawableBuilder);
        setBackgroundDrawable(stateDrawableBuilder);
    }

    public final void setIcon(Drawable drawable) {
        this.iconView.setImageDrawable(drawable);
    }

    public final void bindTitle(int color, String title, String query) {
        // A null or empty title clears the text and removes the title line from layout.
        if (title == null || title.length() == 0) {
            this.titleView.setText("");
            this.titleView.setVisibility(View.GONE);
            return;
        }
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setTextColor(color);
        // With a query, the highlighter writes the title into the view. Mode 2 is set once, when
        // the highlighter is first created.
        if (!TextUtils.isEmpty(query)) {
            if (this.highlighter == null) {
                this.highlighter = new Highlighter();
                this.highlighter.mode = 2;
            }
            this.highlighter.highlight(this.titleView, title.toString(), query);
        } else {
            this.titleView.setText(title);
        }
    }

    public final void bindUrl(String url) {
        // A null or empty URL clears and hides the line. Any other text shows it.
        if (url == null || url.length() == 0) {
            this.urlView.setText("");
            this.urlView.setVisibility(View.GONE);
            return;
        }
        this.urlView.setText(url);
        this.urlView.setVisibility(View.VISIBLE);
    }

    public SmartUrlSearchHistoryItemView(Context context) {
        super(context);
        initViews();
    }

    public SmartUrlSearchHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
}
