/*
 * Styles a two-step guide panel after its layout is inflated. Each step has a header strip with
 * rounded top corners, a body with rounded bottom corners, a numbered step badge and a connector
 * line. A setup button sends its clicks to SetupClickListener. Colours, sizes, strings and images
 * come from ColorResolver lookups, and typefaces come from TypefaceProvider. onFinishInflate is
 * the only place that assigns the public view fields, so it must run before any of them are read.
 * The two static helpers build the rounded badge and button backgrounds and the step captions.
 */
package com.uc.browser.business.defaultbrowser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import typeface.TypefaceProvider;

import com.mini.browser.R;

import textutil.StringFormatter;
import theme.ColorResolver;
import theme.StateBackground;

public class GuideMaskXiaoMiLinearLayout extends LinearLayout {

    /**
     * Each view field below stays null until onFinishInflate binds it by id. They are public, so
     * outside code can read or restyle them once inflation is done.
     */
    public TextView selectSettingText;
    public View selectLine;
    public View browserLine;
    public TextView selectTip;
    public TextView systemTip;
    public View systemLayout;
    public View selectStepLine;
    public TextView selectStepText;
    public TextView selectBrowserText;
    public TextView browserTip;
    public ImageView browserLogo;
    public View browserStepLine;
    public TextView browserStepText;
    public View selectBrowserLayout;
    public TextView setupButton;
    protected GuideCallback callback;

    /**
     * Builds a solid-colour GradientDrawable. A radius of 0 or less skips setCornerRadius, so the
     * result keeps square corners. It supplies the step badges and both setup-button states.
     */
    public static GradientDrawable createRoundedBackground(int radius, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        if (radius > 0) {
            gradientDrawable.setCornerRadius((float) radius);
        }
        return gradientDrawable;
    }

    // Formats the string resource with the given text and renders that text bold italic.
    public static SpannableString createHighlightText(int formatId, String highlight) {
        String text = StringFormatter.format(ColorResolver.getString(formatId), highlight);
        SpannableString spannableString = new SpannableString(text);
        // Only the first occurrence is styled. For text "Open Settings" and highlight "Settings",
        // indexOf gives 5 and the span covers 5 to 13. If the formatted text does not contain the
        // highlight, it is returned with no span.
        int indexOf = text.indexOf(highlight);
        if (indexOf != -1) {
            spannableString.setSpan(new StyleSpan(3), indexOf, highlight.length() + indexOf, 33);
        }
        return spannableString;
    }

    public GuideMaskXiaoMiLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Every field is bound by id here. An id that is absent from the inflated layout leaves
        // its field null, and the styling calls below would then throw a NullPointerException.
        this.selectSettingText = (TextView) findViewById(R.id.default_browser_xiaomi_select_setting_tv);
        this.selectLine = findViewById(R.id.default_browser_xiaomi_select_line);
        this.browserLine = findViewById(R.id.default_browser_xiaomi_browser_line);
        this.selectTip = (TextView) findViewById(R.id.default_browser_xiaomi_select_tip);
        this.systemTip = (TextView) findViewById(R.id.default_browser_xiaomi_system_tip);
        this.systemLayout = findViewById(R.id.default_browser_xiaomi_select_system_layout);
        this.selectStepLine = findViewById(R.id.default_browser_xiaomi_select_step_line);
        this.selectStepText = (TextView) findViewById(R.id.default_browser_xiaomi_select_step_tv);
        this.selectBrowserText = (TextView) findViewById(R.id.default_browser_xiaomi_select_browser_tv);
        this.browserTip = (TextView) findViewById(R.id.default_browser_xiaomi_browser_tip);
        this.browserLogo = (ImageView) findViewById(R.id.default_browser_xiaomi_browser_logo);
        this.browserStepLine = findViewById(R.id.default_browser_xiaomi_browser_step_line);
        this.browserStepText = (TextView) findViewById(R.id.default_browser_xiaomi_browser_step_tv);
        this.selectBrowserLayout = findViewById(R.id.default_browser_xiaomi_select_browser_layout);
        this.setupButton = (TextView) findViewById(R.id.default_browser_xiaomi_setup);
        float contentCorner = ColorResolver.getDimension(R.dimen.default_browser_guide_content_corner);
        // GradientDrawable.setCornerRadii takes four x/y pairs in the order top-left, top-right,
        // bottom-right, bottom-left. So topRadii rounds only the top two corners and bottomRadii
        // only the bottom two. Headers use the first and bodies the second, so each stacked pair
        // reads as one rounded card.
        float[] topRadii = {contentCorner, contentCorner, contentCorner, contentCorner, 0.0f, 0.0f, 0.0f, 0.0f};
        float[] bottomRadii = {0.0f, 0.0f, 0.0f, 0.0f, contentCorner, contentCorner, contentCorner, contentCorner};
        int buttonCorner = (int) ColorResolver.getDimension(R.dimen.default_browser_guide_btn_corner);
        int systemColor = ColorResolver.getColor("default_browser_guide_mask_xiaomi_system_color");
        int browserColor = ColorResolver.getColor("default_browser_guide_mask_xiaomi_browser_color");
        int textColor = ColorResolver.getColor("default_browser_guide_mask_xiaomi_text_color");
        int stepCorner = (int) ColorResolver.getDimension(R.dimen.default_browser_guide_step_corner);
        int stepColor = ColorResolver.getColor("default_browser_guide_mask_step_color");
        int stepTextColor = ColorResolver.getColor("default_browser_guide_mask_step_text_color");
        int titleDrawableSize = (int) ColorResolver.getDimension(R.dimen.default_browser_guide_xiaomi_title_drawable_size);
        int systemDrawableSize = (int) ColorResolver.getDimension(R.dimen.default_browser_guide_xiaomi_system_drawable_size);
        int lineColor = ColorResolver.getColor("default_browser_guide_mask_line_color");
        this.selectSettingText.setTextColor(textColor);
        this.selectSettingText.setTypeface(TypefaceProvider.instance().titleTypeface);
        Drawable settingBack = ColorResolver.getDrawable("default_browser_xiaomi_mask_left_back.png");
        // setCompoundDrawables draws with the drawable's existing bounds, so a titleDrawableSize
        // square is set here first. Without bounds the icon may not appear.
        settingBack.setBounds(0, 0, titleDrawableSize, titleDrawableSize);
        ColorResolver.transformDrawable(settingBack);
        this.selectSettingText.setCompoundDrawables(settingBack, null, null, null);
        this.selectSettingText.setCompoundDrawablePadding((int) ColorResolver.getDimension(R.dimen.default_browser_guide_xiaomi_mask_text_drawable_pad));
        View settingView = this.selectSettingText;
        // Header of the first step uses systemColor with top-only rounding. It sits above
        // systemLayout, which uses browserColor with bottom-only rounding.
        GradientDrawable settingBackground = new GradientDrawable();
        settingBackground.setColor(systemColor);
        settingBackground.setCornerRadii(topRadii);
        settingView.setBackgroundDrawable(settingBackground);
        this.selectSettingText.setText(ColorResolver.getString(1343));
        this.selectLine.setBackgroundColor(lineColor);
        this.browserLine.setBackgroundColor(lineColor);
        this.selectTip.setTextColor(textColor);
        this.selectTip.setTypeface(TypefaceProvider.instance().titleTypeface);
        this.selectTip.setText(ColorResolver.getString(1344));
        this.systemTip.setTextColor(textColor);
        this.systemTip.setTypeface(TypefaceProvider.instance().bodyTypeface);
        this.systemTip.setText(ColorResolver.getString(1345));
        Drawable rightArrow = ColorResolver.getDrawable("default_browser_xiaomi_mask_right_arrow.png");
        // This arrow also needs explicit square bounds, here of systemDrawableSize, because
        // setCompoundDrawables uses them as they are. It goes at the end of systemTip.
        rightArrow.setBounds(0, 0, systemDrawableSize, systemDrawableSize);
        ColorResolver.transformDrawable(rightArrow);
        this.systemTip.setCompoundDrawables(null, null, rightArrow, null);
        this.systemTip.setCompoundDrawablePadding((int) ColorResolver.getDimension(R.dimen.default_browser_guide_xiaomi_mask_text_drawable_pad));
        View systemView = this.systemLayout;
        GradientDrawable systemBackground = new GradientDrawable();
        systemBackground.setColor(browserColor);
        systemBackground.setCornerRadii(bottomRadii);
        systemView.setBackgroundDrawable(systemBackground);
        this.selectStepLine.setBackgroundDrawable(ColorResolver.getDrawable("default_browser_kitkat_step2_line.9.png"));
        this.selectStepText.setBackgroundDrawable(createRoundedBackground(stepCorner, stepColor));
        this.selectStepText.setTypeface(TypefaceProvider.instance().numberTypeface);
        this.selectStepText.setTextColor(stepTextColor);
        // The caption is one string resource formatted with a second string, and
        // createHighlightText styles only the inserted part.
        this.selectStepText.setText(createHighlightText(1339, ColorResolver.getString(1333)));
        this.selectBrowserText.setTextColor(textColor);
        this.selectBrowserText.setTypeface(TypefaceProvider.instance().titleTypeface);
        // A second back icon for the second header, given its own bounds before it is attached.
        Drawable browserBack = ColorResolver.getDrawable("default_browser_xiaomi_mask_left_back.png");
        browserBack.setBounds(0, 0, titleDrawableSize, titleDrawableSize);
        ColorResolver.transformDrawable(browserBack);
        this.selectBrowserText.setCompoundDrawables(browserBack, null, null, null);
        this.selectBrowserText.setCompoundDrawablePadding((int) ColorResolver.getDimension(R.dimen.default_browser_guide_xiaomi_mask_text_drawable_pad));
        View browserTextView = this.selectBrowserText;
        GradientDrawable browserTextBackground = new GradientDrawable();
        browserTextBackground.setColor(systemColor);
        browserTextBackground.setCornerRadii(topRadii);
        browserTextView.setBackgroundDrawable(browserTextBackground);
        // The second header reuses the same string resource as selectTip.
        this.selectBrowserText.setText(ColorResolver.getString(1344));
        this.browserTip.setTextColor(textColor);
        this.browserTip.setTypeface(TypefaceProvider.instance().titleTypeface);
        this.browserTip.setText(ColorResolver.getString(1346));
        // setImageDrawable lets the ImageView size the image itself, so unlike the compound icons
        // no bounds are set here.
        Drawable logo = ColorResolver.getDrawable("intl_uc_logo.svg");
        ColorResolver.transformDrawable(logo);
        this.browserLogo.setImageDrawable(logo);
        this.browserStepLine.setBackgroundDrawable(ColorResolver.getDrawable("default_browser_kitkat_step2_line.9.png"));
        this.browserStepText.setBackgroundDrawable(createRoundedBackground(stepCorner, stepColor));
        this.browserStepText.setTypeface(TypefaceProvider.instance().numberTypeface);
        this.browserStepText.setTextColor(stepTextColor);
        // The second step caption is built the same way as the first, from its own pair of string
        // resources.
        this.browserStepText.setText(createHighlightText(1340, ColorResolver.getString(1334)));
        View browserLayoutView = this.selectBrowserLayout;
        GradientDrawable browserLayoutBackground = new GradientDrawable();
        browserLayoutBackground.setColor(browserColor);
        browserLayoutBackground.setCornerRadii(bottomRadii);
        browserLayoutView.setBackgroundDrawable(browserLayoutBackground);
        View setupView = this.setupButton;
        int normalColor = ColorResolver.getColor("default_browser_guide_mask_btn_bg_normal_color");
        // Both button backgrounds share buttonCorner and differ only in colour. The pressed-colour
        // one is registered with a one-entry state set and the normal one with an empty state set,
        // in that order.
        GradientDrawable pressedBackground = createRoundedBackground(buttonCorner, ColorResolver.getColor("default_browser_guide_mask_btn_bg_pressed_color"));
        GradientDrawable normalBackground = createRoundedBackground(buttonCorner, normalColor);
        pressedBackground.setShape(0);
        normalBackground.setShape(0);
        StateBackground stateBackground = new StateBackground();
        stateBackground.addState(new int[]{16842919}, pressedBackground);
        stateBackground.addState(new int[0], normalBackground);
        setupView.setBackgroundDrawable(stateBackground);
        this.setupButton.setTextColor(ColorResolver.getColor("default_browser_guide_mask_btn_text_color"));
        this.setupButton.setText(ColorResolver.getString(1337));
        // Clicks are handed to SetupClickListener, which is given this layout.
        this.setupButton.setOnClickListener(new SetupClickListener(this));
    }

    /**
     * Declares no methods; the callback field is typed with it.
     */
    public interface GuideCallback {
    }
}
