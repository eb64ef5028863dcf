/*
 * Draws the header row of a topic card: an upper-cased topic title that takes the remaining width,
 * and an optional tag view to its right. onBind reads the title text, its color string, and the
 * tag text and style from a TopicCardEntity, hides the bottom divider, and hides the tag when its
 * text is blank. The parsed color and the tag style are kept in titleColor and lastTagStyle, so
 * onThemeChanged can apply them again together with a day or night press background.
 */
package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.ui.BaseCommonCard;
import com.uc.ark.sdk.components.card.ui.entity.TopicCardEntity;

import gj.BindArgs;
import gj.UiEventHandler;
import drawable.PressDrawables;

import ij.ResUtils;

import q30.StringUtils2;
import java.util.Locale;

public class SpecialHeadWidget extends BaseCommonCard {
    /**
     * Tag style from the last bind, which onThemeChanged applies again; tagStyle is set to the
     * same value in onBind.
     */
    public int lastTagStyle;
    public int tagStyle;
    private TagView tagView;
    public int titleColor;
    public FrameLayout titleContainer;
    public LinearLayout titleRow;
    public TextView titleView;

    @Override
    public final boolean checkValid(ContentEntity contentEntity) {
        // A TopicCardEntity without a topic_title fails, and onBind then throws.
        return (contentEntity.getBizData() instanceof TopicCardEntity) && ((TopicCardEntity) contentEntity.getBizData()).topic_card.topic_title != null;
    }

    @Override
    public final int getCardType() {
        return 1606;
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        if (checkValid(contentEntity)) {
            // The bottom divider is turned off on every successful bind.
            super.setBottomDividerVisible(false);
            TopicCardEntity topicCardEntity = (TopicCardEntity) contentEntity.getBizData();
            this.tagStyle = topicCardEntity.topic_card.tag_style_2;
            TextView textView = this.titleView;
            String topicText = topicCardEntity.topic_card.topic_title.topic_text;
            // A null or empty topic text becomes an empty string; any other text is upper-cased in
            // the default locale.
            textView.setText(!StringUtils2.isNotEmpty(topicText) ? "" : topicText.toUpperCase(Locale.getDefault()));
            this.titleView.setTextSize(0, ResUtils.getDimen(R.dimen.infoflow_item_special_head_text_size));
            String colorText = topicCardEntity.topic_card.topic_title.topic_text_color;
            // Same parsing as the footer: a malformed or empty string gives -1, and -1 or 0 later
            // picks iflow_text_color instead of a themed custom color.
            int color = -1;
            if (!TextUtils.isEmpty(colorText)) {
                try {
                    color = Color.parseColor(colorText);
                } catch (Exception e) {
                    color = -1;
                }
            }
            this.titleColor = color;
            if (color == -1 || color == 0) {
                this.titleView.setTextColor(ResUtils.getColor("iflow_text_color", null));
            } else {
                this.titleView.setTextColor(ResUtils.themedColor(color));
            }
            String tagText = topicCardEntity.topic_card.tag_text_2;
            int style = this.tagStyle;
            if (StringUtils2.isBlank(tagText)) {
                this.tagView.setVisibility(8);
            } else {
                this.tagView.setVisibility(0);
                this.tagView.setTagText(tagText);
            }
            // The style is stored and applied even when the tag is hidden, so a later theme change
            // uses the style from this bind.
            this.lastTagStyle = style;
            this.tagView.setTagStyle(style);
            // The tag text size is set on every bind, after the style.
            this.tagView.setTagTextSize(ResUtils.getDimen(R.dimen.infoflow_item_special_head_tag_size));
            return;
        }
        throw new RuntimeException("Invalid card data. DataType:" + contentEntity.getCardType() + " CardType:1606");
    }

    @Override
    public final void onCreate(Context context) {
        super.onCreate(context);
        LinearLayout linearLayout = new LinearLayout(context);
        this.titleRow = linearLayout;
        linearLayout.setOrientation(0);
        this.titleRow.setGravity(16);
        int rowPadding = (int) ResUtils.getDimen(R.dimen.infoflow_item_padding);
        this.titleContainer = new FrameLayout(context);
        TextView textView = new TextView(context);
        this.titleView = textView;
        textView.setTextSize(0, ResUtils.getDimen(R.dimen.infoflow_item_special_head_text_size));
        this.titleView.setSingleLine();
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setGravity(16);
        getContext();
        this.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
        layoutParams.gravity = 16;
        this.titleContainer.addView(this.titleView, layoutParams);
        // Zero width with weight 1 makes the title container take whatever width the wrap-content
        // tag leaves, so a long title is ellipsised instead of pushing the tag out of the row.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, (int) ResUtils.getDimen(R.dimen.infoflow_item_special_head_text_container_height), 1.0f);
        layoutParams2.gravity = 16;
        this.titleRow.addView(this.titleContainer, layoutParams2);
        this.tagView = new TagView(context);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, (int) ResUtils.getDimen(R.dimen.infoflow_item_special_head_tag_bg_height));
        int tagPadding = (int) ResUtils.getDimen(R.dimen.infoflow_item_special_head_tag_padding);
        // The tag gets horizontal padding only; its height is fixed by the tag background height
        // dimension.
        this.tagView.setPadding(tagPadding, 0, tagPadding, 0);
        this.titleRow.addView(this.tagView, layoutParams3);
        // The row is padded on the left and right only, using the general item padding.
        this.titleRow.setPadding(rowPadding, 0, rowPadding, 0);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams4.gravity = 17;
        addView(this.titleRow, layoutParams4);
        // The whole header is clickable, which is why onThemeChanged gives it a press background.
        setCardClickable(true);
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        this.tagView.setTagStyle(this.lastTagStyle);
        int color = this.titleColor;
        if (color == -1 || color == 0) {
            this.titleView.setTextColor(ResUtils.getColor("iflow_text_color", null));
        } else {
            this.titleView.setTextColor(ResUtils.themedColor(color));
        }
        // The background is set only here: day mode uses a press drawable built with 0, and night
        // mode one built with the infoflow_item_press_bg color.
        setBackgroundDrawable(!ResUtils.isNightMode() ? PressDrawables.create(0)
                : PressDrawables.create(ResUtils.getColor("infoflow_item_press_bg", null)));
    }

    public SpecialHeadWidget(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }
}
