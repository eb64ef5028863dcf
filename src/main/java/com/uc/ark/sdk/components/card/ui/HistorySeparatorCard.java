/*
 * Draws a full-width band with a centered tip text and an icon on its right, used as a separator
 * card that is matched by card type rather than by Article data. The factory sets a default icon
 * name and removes the card padding. onCreate builds the band and applies theme colors at once,
 * and onBind swaps the icon by the entity's ext1 value before validating the type.
 */
package com.uc.ark.sdk.components.card.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.core.ICardView;

import h30.DimenUtils;
import gj.BindArgs;
import gj.UiEventHandler;
import ij.ResUtils;
public class HistorySeparatorCard extends BaseCommonCard {
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int cardType) {
            HistorySeparatorCard c = new HistorySeparatorCard(context, uiEventHandler);
            // Set here so an icon name exists before any theme pass loads it; cancelPadding then
            // clears the horizontal padding from init so the band spans the full width.
            c.iconName = "separator_refresh_icon.png";
            c.cancelPadding();
            return c;
        }
    };
    public String iconName;
    public LinearLayout container;
    public TextView tipsView;

    public HistorySeparatorCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final boolean checkValid(ContentEntity contentEntity) {
        // Valid by card type alone, so unlike the base check no Article biz data is needed.
        return contentEntity != null && 909302276 == contentEntity.getCardType();
    }

    @Override
    public final int getCardType() {
        return 909302276;
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        // The base bind runs first; with non-Article data it returns right after resetting
        // decorate views.
        super.onBind(contentEntity, bindArgs);
        // An ext1 of 11 picks the green svg icon, and any other value restores the png, so a
        // reused card does not keep the green one.
        if (contentEntity.getExt1() == 11) {
            iconName = "separator_refresh_icon_green.svg";
        } else {
            iconName = "separator_refresh_icon.png";
        }
        tipsView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtils.getDrawable(iconName, null), null);
        // Validation comes after the icon update, so an invalid entity has already changed the
        // icon when the exception is thrown.
        if (!(checkValid(contentEntity))) {
            throw new RuntimeException("Invalid card data. DataType:" + contentEntity.getCardType() + " CardType:909302276");
        }
    }

    @Override
    public final void onCreate(Context context) {
        super.onCreate(context);
        // Both dividers are hidden and the card background is transparent, so only the band itself
        // is drawn.
        hideAllBottomDivider();

        setBackgroundColor(Color.TRANSPARENT);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        tipsView = new TextView(context);
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ResUtils.getDimension(R.dimen.infoflow_item_separator_text_size));
        tipsView.setGravity(Gravity.CENTER);
        // An 8 dp gap between the text and the icon on its right.
        int drawablePadding = (int) DimenUtils.dpToPx(8.0f);
        tipsView.setCompoundDrawablePadding(drawablePadding);

        tipsView.setText(ResUtils.getString("infoflow_separator_tips1"));

        LinearLayout.LayoutParams tipsLp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        container.addView(tipsView, tipsLp);

        // The band's height comes from a resource, while the card itself wraps its content.
        int lineHeight = (int) ResUtils.getDimension(R.dimen.infoflow_item_separator_height);
        ViewGroup.LayoutParams lineLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight);
        addView(container, lineLp);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Applies colors and the icon right away instead of waiting for a theme change.
        onThemeChanged();
    }

    @Override
    public final void onThemeChanged() {
        // Overrides without calling super, so the base pressed background and divider colors are
        // never applied, and the transparent background from onCreate stays.
        if (tipsView.getText() == null) {
            return;
        }
        tipsView.setTextColor(ResUtils.getColor("iflow_text_color", null));
        tipsView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtils.getDrawable(iconName, null), null);
        // The whole band is filled with the divider line color, behind the tip text.
        container.setBackgroundColor(ResUtils.getColor("iflow_divider_line", null));
    }


}
