/*
 * Builds a row or column of third-party sign-in entries from a list of TpItem records and reports
 * taps on them. populate reads the layout orientation: vertical gives full-width text buttons with
 * a left icon, horizontal gives square icon views, and in both cases at most three entries are
 * created, each carrying its TpItem as its view tag. applyTheme later re-resolves colors and
 * drawables on those same views, and onClick reads the tag back to pass the item's index and the
 * item to the registered handler. The orientation must be set before populate and left unchanged
 * afterwards, because applyTheme casts the children according to the current orientation.
 */
package com.uc.browser.business.account.intl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mini.browser.R;

import gq.TpItem;

import java.util.ArrayList;

import theme.ColorResolver;
import theme.ShapeDrawables;

public class AccountTPView extends LinearLayout implements View.OnClickListener {
    /**
     * Resolved once at construction and passed, together with each item's own background color, to
     * every rounded background that populate builds.
     */
    public final int clickColor;
    private ItemClickListener listener;
    /**
     * Holds the list last given to populate; its entries are cast to TpItem.
     */
    public ArrayList items;

    /**
     * Icon-mode sizes, filled in by populate only when the orientation is horizontal.
     */
    public int tpRadius;
    public int tpHorizontalMargin;
    public int tpPadding;

    /**
     * Button-mode sizes, filled in by populate only when the orientation is vertical.
     */
    public int buttonHeight;
    public int buttonRadius;
    public int horizontalMargin;
    public int topMargin;
    public int buttonPadding;
    /**
     * Number of views populate created: the list size capped at three.
     */
    public int itemCount;

    public AccountTPView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountTPView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clickColor = ColorResolver.getColor("ucaccount_window_click_color");
    }

    /**
     * Walks the children on the assumption that populate built them in the current orientation.
     * Buttons get their text color re-resolved from the tagged item's color name, and every
     * background and compound or image drawable is passed through transformDrawable again.
     */
    public final void applyTheme() {
        if (getOrientation() == LinearLayout.VERTICAL) {
            for (int i = 0; i < getChildCount(); i++) {
                Button button = (Button) getChildAt(i);
                Object o = button.getTag();
                // A child without a TpItem tag keeps its text color but still has its drawables
                // transformed.
                if (o instanceof TpItem) {
                    TpItem info = (TpItem) o;
                    button.setTextColor(ColorResolver.getColor(info.textColorName));
                }
                Drawable buttonDrawable = button.getBackground();
                ColorResolver.transformDrawable(buttonDrawable);

                // The array always has four slots (left, top, right, bottom), and the unused ones
                // are null.
                Drawable[] drawables = button.getCompoundDrawables();
                for (Drawable drawable : drawables) {
                    ColorResolver.transformDrawable(drawable);
                }
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                ImageView imageView = (ImageView) getChildAt(i);
                Drawable imageDrawable = imageView.getBackground();
                ColorResolver.transformDrawable(imageDrawable);

                imageDrawable = imageView.getDrawable();
                ColorResolver.transformDrawable(imageDrawable);
            }
        }
    }

    /**
     * Each call appends new views and does not remove existing children. Example: with five items,
     * itemCount becomes 3, so the fourth and fifth items are never shown.
     */
    public final void populate(ArrayList items) {
        this.items = items;
        this.itemCount = Math.min(items.size(), 3);
        if (getOrientation() == LinearLayout.VERTICAL) {
            buttonPadding = ColorResolver.getDimenInt(R.dimen.ucaccount_window_center_signin_button_padding);
            buttonRadius = ColorResolver.getDimenInt(R.dimen.ucaccount_window_center_signin_button_radius);
            topMargin = ColorResolver.getDimenInt(R.dimen.ucaccount_window_center_signin_button_tp_margin);
            horizontalMargin = ColorResolver.getDimenInt(R.dimen.ucaccount_signin_horizontal_margin);
            buttonHeight = ColorResolver.getDimenInt(R.dimen.ucaccount_window_center_signin_button_height);

            for (int i = 0; i < itemCount; i++) {
                TpItem item = (TpItem) this.items.get(i);
                // Each button fills the width minus the two horizontal margins, with a fixed
                // height and a gap above it.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
                lp.topMargin = topMargin;
                lp.leftMargin = horizontalMargin;
                lp.rightMargin = horizontalMargin;

                Button button = new Button(getContext());
                int bgColor = ColorResolver.getColor(item.bgColorName);
                Drawable shapeDrawable = ShapeDrawables.createRoundedBackground(buttonRadius, item.borderWidth, clickColor, bgColor, true);
                button.setBackgroundDrawable(shapeDrawable);
                Drawable drawable = ColorResolver.getDrawable(item.iconName);
                // A missing icon leaves the button without a left drawable. A present icon needs
                // explicit bounds, because setCompoundDrawables, unlike the intrinsic-bounds
                // variant, draws nothing without them.
                if (drawable != null) {
                    int size = ColorResolver.getDimenInt(R.dimen.ucaccount_window_center_signin_tp_icon_size);
                    drawable.setBounds(0, 0, size, size);
                    ColorResolver.transformDrawable(drawable);
                }

                button.setMaxLines(1);
                button.setEllipsize(TextUtils.TruncateAt.END);
                button.setCompoundDrawables(drawable, null, null, null);
                button.setCompoundDrawablePadding(0);
                button.setPadding(buttonPadding, 0, buttonPadding, 0);
                // COMPLEX_UNIT_PX applies the dimension value as raw pixels with no further
                // scaling.
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ColorResolver.getDimenInt(R.dimen.ucaccount_window_center_signin_button_text_size));
                button.setTextColor(ColorResolver.getColor(item.textColorName));
                button.setText(item.text);
                button.setOnClickListener(this);
                // onClick and applyTheme both read this tag back.
                button.setTag(item);

                addView(button, lp);
            }
        } else {
            tpRadius = ColorResolver.getDimenInt(R.dimen.ucaccount_window_center_signin_tp_radius);
            tpHorizontalMargin = ColorResolver.getDimenInt(R.dimen.ucaccount_window_center_signin_tp_horizontal_margin);
            tpPadding = ColorResolver.getDimenInt(R.dimen.ucaccount_window_center_signin_tp_padding);

            for (int i = 0; i < itemCount; i++) {
                TpItem item = (TpItem) this.items.get(i);
                // A square whose side is twice tpRadius, e.g. a radius of 20 px gives a 40×40
                // view; the same radius is handed to the background.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tpRadius * 2, tpRadius * 2);
                lp.leftMargin = tpHorizontalMargin;
                lp.rightMargin = tpHorizontalMargin;

                ImageView imageView = new ImageView(getContext());
                int bgColor = ColorResolver.getColor(item.bgColorName);
                Drawable shapeDrawable = ShapeDrawables.createRoundedBackground(tpRadius, item.borderWidth, clickColor, bgColor, true);
                imageView.setBackgroundDrawable(shapeDrawable);
                Drawable drawable = ColorResolver.getDrawable(item.iconName);
                ColorResolver.transformDrawable(drawable);
                imageView.setImageDrawable(drawable);
                // Equal padding on all four sides insets the icon inside the square.
                imageView.setPadding(tpPadding, tpPadding, tpPadding, tpPadding);
                imageView.setOnClickListener(this);
                imageView.setTag(item);

                addView(imageView, lp);
            }
        }
    }

    /**
     * The handler is stored in the ItemClickListener field, and onClick invokes it through the
     * TpClickHandler type.
     */
    public final void setListener(TpClickHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Object o = v.getTag();
        // Taps on views without a TpItem tag, and taps made before a handler is set, are ignored.
        if (o instanceof TpItem) {
            TpItem item = (TpItem) o;
            if (listener != null)
                ((TpClickHandler) listener).onTpItemClick(item.index, item);
        }
    }

    /**
     * Declares no methods; it serves only as the type of the stored listener.
     */
    public interface ItemClickListener {
    }
}
