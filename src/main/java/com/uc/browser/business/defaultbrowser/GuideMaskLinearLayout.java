/*
 * Builds a vertical guide with two step panels, "select" and "always", above a set-up button.
 * Setup is findViews, then bindContent, then buildLayout; the two- and three-argument constructors
 * run all three with reversed = false, while the one-argument constructor leaves the caller to set
 * context and reversed and make the calls. reversed swaps both the order of the panels and which
 * step string each title shows. Tapping the button, when a listener is set, finishes the listener
 * activity, tells GuideManager and logs the click.
 */
package com.uc.browser.business.defaultbrowser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import am.ActionLogger;

import com.mini.browser.R;

import theme.ColorResolver;
import theme.StateBackground;

import oq.GuideManager;

import textutil.StringFormatter;

import typeface.TypefaceProvider;

public class GuideMaskLinearLayout extends LinearLayout implements View.OnClickListener {
    public ViewGroup alwaysContent;
    public ImageView alwaysLogoTap;
    public View alwaysLine;
    public TextView alwaysStepTitle;
    public TextView alwaysText;
    public ViewGroup alwaysView;
    public Context context;
    /**
     * Must be a DefaultBrowserSetMaskGuideActivity, because onClick casts it to that type.
     */
    protected MaskDismissListener listener;
    public TextView onceText;
    /**
     * When true, the always panel comes first and the two step strings trade titles.
     */
    public boolean reversed;
    public ViewGroup selectContent;
    public ImageView selectLogoTap;
    public ViewGroup selectView;
    public View selectLine;
    public TextView selectStepTitle;
    public TextView selectText;
    public TextView setUpButton;

    public GuideMaskLinearLayout(Context context) {
        super(context);
    }

    public GuideMaskLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GuideMaskLinearLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.reversed = false;
        this.context = context;
        findViews();
        bindContent();
        buildLayout();
    }

    /**
     * Requires findViews to have run, since it adds the panels that findViews inflated.
     */
    public final void buildLayout() {
        setGravity(17);
        setOrientation(1);
        // Full width, content height, with the same bottom margin under each panel.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.bottomMargin = (int) ColorResolver.getDimension(R.dimen.default_browser_guide_tap_mar_right);
        if (this.reversed) {
            addView(this.alwaysView, layoutParams);
            addView(this.selectView, layoutParams);
        } else {
            addView(this.selectView, layoutParams);
            addView(this.alwaysView, layoutParams);
        }
        TextView textView = new TextView(this.context);
        this.setUpButton = textView;
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, (int) ColorResolver.getDimension(R.dimen.default_browser_guide_set_up_height));
        layoutParams2.leftMargin = (int) ColorResolver.getDimension(R.dimen.default_browser_guide_set_up_mar_left);
        layoutParams2.rightMargin = (int) ColorResolver.getDimension(R.dimen.default_browser_guide_set_up_mar_left);
        textView.setGravity(17);
        TextView textView2 = this.setUpButton;
        // The pressed and normal backgrounds share this corner radius and differ only in colour.
        int e = (int) ColorResolver.getDimension(R.dimen.default_browser_guide_btn_corner);
        int b = ColorResolver.getColor("default_browser_guide_mask_btn_bg_normal_color");
        GradientDrawable createRoundedDrawable = createRoundedDrawable(e, ColorResolver.getColor("default_browser_guide_mask_btn_bg_pressed_color"));
        GradientDrawable createRoundedDrawable2 = createRoundedDrawable(e, b);
        createRoundedDrawable.setShape(0);
        createRoundedDrawable2.setShape(0);
        // The pressed-colour drawable is registered for the given state set, and the normal one
        // for the empty set, which matches any state.
        StateBackground stateDrawableBuilder = new StateBackground();
        stateDrawableBuilder.addState(new int[]{16842919}, createRoundedDrawable);
        stateDrawableBuilder.addState(new int[0], createRoundedDrawable2);
        textView2.setBackgroundDrawable(stateDrawableBuilder);
        this.setUpButton.setTextColor(ColorResolver.getColor("default_browser_guide_mask_btn_text_color"));
        this.setUpButton.setText(ColorResolver.getString(1338));
        addView(this.setUpButton, layoutParams2);
        this.setUpButton.setOnClickListener(this);
    }

    public final void findViews() {
        LayoutInflater from = LayoutInflater.from(this.context);
        // Inflated against this view so the layout params resolve, but not attached; buildLayout
        // adds the panels later.
        this.selectView = (ViewGroup) from.inflate(R.layout.default_browser_guide_select, (ViewGroup) this, false);
        this.alwaysView = (ViewGroup) from.inflate(R.layout.default_browser_guide_always, (ViewGroup) this, false);
        this.selectStepTitle = (TextView) this.selectView.findViewById(R.id.default_browser_guide_step_select_browser);
        this.selectLine = this.selectView.findViewById(R.id.default_browser_guide_line);
        this.selectContent = (ViewGroup) this.selectView.findViewById(R.id.default_browser_guide_content);
        ImageView imageView = (ImageView) this.selectView.findViewById(R.id.default_browser_guide_logo);
        this.selectText = (TextView) this.selectView.findViewById(R.id.default_browser_guide_text);
        this.selectLogoTap = (ImageView) this.selectView.findViewById(R.id.default_browser_guide_logo_tap);
        this.alwaysStepTitle = (TextView) this.alwaysView.findViewById(R.id.default_browser_guide_step_select_browser);
        this.alwaysLine = this.alwaysView.findViewById(R.id.default_browser_guide_line);
        this.alwaysContent = (ViewGroup) this.alwaysView.findViewById(R.id.default_browser_guide_content);
        this.alwaysText = (TextView) this.alwaysView.findViewById(R.id.default_browser_guide_always);
        this.onceText = (TextView) this.alwaysView.findViewById(R.id.default_browser_guide_once);
        this.alwaysLogoTap = (ImageView) this.alwaysView.findViewById(R.id.default_browser_guide_logo_tap);
    }

    @Override
    public void onClick(View view) {
        MaskDismissListener maskDismissListener = this.listener;
        // With no listener set, clicks are ignored.
        if (maskDismissListener != null) {
            ((DefaultBrowserSetMaskGuideActivity) maskDismissListener).finish();
            GuideManager.getInstance().onSetUpClicked();
            ActionLogger.log("sgms");
        }
    }

    /**
     * Reads reversed, so it must be set before this call. The select title gets string 1334 when
     * reversed and 1333 otherwise, and the always title gets the other one.
     */
    public final void bindContent() {
        int e = (int) ColorResolver.getDimension(R.dimen.default_browser_guide_step_corner);
        int b = ColorResolver.getColor("default_browser_guide_mask_step_color");
        int b2 = ColorResolver.getColor("default_browser_guide_mask_step_text_color");
        this.selectStepTitle.setBackgroundDrawable(createRoundedDrawable(e, b));
        this.selectStepTitle.setTypeface(TypefaceProvider.instance().titleTypeface);
        this.selectStepTitle.setTextColor(b2);
        TextView textView = this.selectStepTitle;
        boolean z = this.reversed;
        textView.setText(highlightText(1341, ColorResolver.getString(z ? 1334 : 1333)));
        this.selectLine.setBackgroundColor(b);
        this.alwaysStepTitle.setBackgroundDrawable(createRoundedDrawable(e, b));
        this.alwaysStepTitle.setTypeface(TypefaceProvider.instance().titleTypeface);
        this.alwaysStepTitle.setTextColor(b2);
        this.alwaysStepTitle.setText(highlightText(1342, ColorResolver.getString(z ? 1333 : 1334)));
        this.alwaysLine.setBackgroundColor(b);
        int b3 = ColorResolver.getColor("default_browser_guide_mask_xiaomi_text_color");
        Drawable h = ColorResolver.getDrawable("default_browser_guide_bg.xml");
        this.selectContent.setBackgroundDrawable(h);
        this.alwaysContent.setBackgroundDrawable(ColorResolver.getDrawable("default_browser_guide_bg.xml"));
        this.selectText.setTypeface(TypefaceProvider.instance().bodyTypeface);
        this.selectText.setTextColor(b3);
        this.selectText.setText(ColorResolver.getString(R.string.open_name));
        this.alwaysText.setTypeface(TypefaceProvider.instance().bodyTypeface);
        this.alwaysText.setTextColor(b3);
        this.alwaysText.setText(ColorResolver.getString(1327));
        this.onceText.setTextColor(b3);
        this.onceText.setTypeface(TypefaceProvider.instance().secondaryTypeface);
        this.onceText.setText(ColorResolver.getString(1328));
        // One finger drawable instance is set on both tap images.
        Drawable h2 = ColorResolver.getDrawable("default_browser_finger.png");
        this.selectLogoTap.setImageDrawable(h2);
        this.alwaysLogoTap.setImageDrawable(h2);
    }

    /**
     * Solid fill in colour i2; corners are rounded only when radius i is above zero, otherwise
     * they stay square.
     */
    public static GradientDrawable createRoundedDrawable(int i, int i2) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(i2);
        if (i > 0) {
            gradientDrawable.setCornerRadius(i);
        }
        return gradientDrawable;
    }

    /**
     * Fills template i with str, then styles the first place str appears. If the formatted text
     * does not contain str, the text comes back without styling; for example, "Tap X now" with str
     * "X" styles characters 4 to 5.
     */
    public static SpannableString highlightText(int i, String str) {
        String b = StringFormatter.format(ColorResolver.getString(i), str);
        SpannableString spannableString = new SpannableString(b);
        int indexOf = b.indexOf(str);
        if (indexOf != -1) {
            spannableString.setSpan(new StyleSpan(3), indexOf, str.length() + indexOf, 33);
        }
        return spannableString;
    }

    /**
     * Has no methods; the listener is used only through the cast in onClick.
     */
    public interface MaskDismissListener {
    }
}
