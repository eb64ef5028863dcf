/*
 * Shows the footer line of a topic card: a single-line text from the topic entrance with a
 * trailing " >", or nothing. onBind shows it only when the entrance text and data are non-blank
 * and enter_type is one of enterTypes; otherwise the view is hidden. The color string from the
 * entrance is parsed in onBind and kept in textColor, so onThemeChanged can apply it again, with
 * -1 or 0 meaning the default gray.
 */
package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.TopicEntrance;
import com.uc.ark.sdk.components.card.ui.BaseCommonCard;
import com.uc.ark.sdk.components.card.ui.entity.TopicCardEntity;

import gj.BindArgs;
import h30.DimenUtils;
import ij.ResUtils;
import q30.StringUtils2;
import java.util.Arrays;

public class SpecialFootWidget extends BaseCommonCard {
    public TextView footText;
    // sorted, searched with Arrays.binarySearch
    public final int[] enterTypes = {1, 2, 3};
    /**
     * -1 marks "no color"; a parsed opaque white (0xFFFFFFFF) is also -1 and so also gets the
     * default gray.
     */
    public int textColor = -1;

    public SpecialFootWidget(Context context) {
        super(context, null);
    }

    @Override
    public final boolean checkValid(ContentEntity contentEntity) {
        // Only a TopicCardEntity with a non-null topic_entrance passes; onBind throws otherwise.
        return (contentEntity.getBizData() instanceof TopicCardEntity) && ((TopicCardEntity) contentEntity.getBizData()).topic_card.topic_entrance != null;
    }

    @Override
    public final int getCardType() {
        return 1605;
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        if (checkValid(contentEntity)) {
            TopicEntrance topicEntrance = ((TopicCardEntity) contentEntity.getBizData()).topic_card.topic_entrance;
            // binarySearch gives a negative result for a type not in the array, e.g. enter_type 4
            // hides the footer; this early return leaves textColor at its value from the previous
            // bind.
            if (StringUtils2.isBlank(topicEntrance.enter_text) || StringUtils2.isBlank(topicEntrance.enter_data) || Arrays.binarySearch(this.enterTypes, topicEntrance.enter_type) < 0) {
                this.footText.setVisibility(8);
                return;
            }
            this.footText.setVisibility(0);
            this.footText.setTextSize(0, ResUtils.getDimen(R.dimen.infoflow_item_image_text_size));
            this.footText.setText(topicEntrance.enter_text + " >");
            String colorText = topicEntrance.enter_text_color;
            // Color.parseColor throws on an unknown or malformed string; that case and an empty
            // string both leave -1.
            int color = -1;
            if (!TextUtils.isEmpty(colorText)) {
                try {
                    color = Color.parseColor(colorText);
                } catch (Exception e) {
                    color = -1;
                }
            }
            this.textColor = color;
            // 0 (fully transparent) is treated like -1 and replaced by the default gray; any other
            // color goes through ResUtils.themedColor.
            if (color == -1 || color == 0) {
                this.footText.setTextColor(ResUtils.getColor("default_gray75", null));
            } else {
                this.footText.setTextColor(ResUtils.themedColor(color));
            }
        } else {
            throw new RuntimeException("Invalid card data. DataType:" + contentEntity.getCardType() + " CardType:1605");
        }
    }

    @Override
    public final void onCreate(Context context) {
        super.onCreate(context);
        setCardClickable(true);
        int horizontalPadding = (int) ResUtils.getDimen(R.dimen.infoflow_item_title_padding_lr);
        getContext();
        // Vertical padding is a fixed 7 dp, while the horizontal padding comes from the title
        // padding dimension.
        int verticalPadding = DimenUtils.dpToPx(7);
        this.footText = new TextView(context);
        this.footText.setTextSize(0, ResUtils.getDimen(R.dimen.infoflow_item_image_text_size));
        this.footText.setSingleLine();
        this.footText.setEllipsize(TextUtils.TruncateAt.END);
        this.footText.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        this.footText.setGravity(1);
        this.footText.setTypeface(Typeface.defaultFromStyle(1));
        // Full width with weight 1.0, so the text fills the card's row.
        addView(this.footText, new LinearLayout.LayoutParams(-1, -2, 1.0f));
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        int color = this.textColor;
        if (color == -1 || color == 0) {
            this.footText.setTextColor(ResUtils.getColor("default_gray75", null));
        } else {
            this.footText.setTextColor(ResUtils.themedColor(color));
        }
    }
}
