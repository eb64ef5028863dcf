/*
 * Sets up a CustomEllipsisTextView subclass for topic comment text. It caps the text at five lines
 * and sets the line spacing, typeface, text size and colors from ResUtils. It also sets a
 * truncation suffix built from three dots, a space and the localized see-all string, with an
 * orange highlight color.
 */
package com.uc.ark.extend.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.mini.browser.R;
import com.uc.ark.extend.subscription.module.wemedia.card.CustomEllipsisTextView;

import ij.ResUtils;

/**
 * 自定义截断的文字控件
 */
public class TopicCommentContentWidget extends CustomEllipsisTextView {
    public TopicCommentContentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupStyle();
    }

    public TopicCommentContentWidget(Context context) {
        super(context);
    }

    /**
     * Writes fields inherited from CustomEllipsisTextView. The attribute constructor calls this;
     * the one-argument constructor does not, so a view built that way keeps the parent's values
     * until this method runs.
     */
    public final void setupStyle() {
        setMaxLines(5);
        setLineSpacing(ResUtils.getDimension(R.dimen.infoflow_item_title_subtitle_line_space), 1.0f);
        com.airbnb.lottie.BuiltinParams.initTypefaces();
        setTypeface(com.airbnb.lottie.BuiltinParams.bodyTypeface);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimension(
                R.dimen.infoflow_item_title_title_size));
        highlightColor = ResUtils.getColor("default_orange", null);

        String suffix = "... " + ResUtils.getString("topic_channel_see_all");
        if (suffix != null) {
            ellipsisText = suffix;
        }
        // Along with ellipsisText, this offset is stored on the parent class, which uses both when
        // it truncates.
        ellipsisOffset = 4;
        highlightColor = ResUtils.getColor("default_orange", null);
        setTextColor(ResUtils.getColor("iflow_text_color", null));
    }
}
