/*
 * Feed card that offers a preferred language: an icon and tip line on top, a row with a language
 * button and an action button, and a delete control in the top-right corner. The constructor
 * builds the whole view tree once. onBind fills the texts from PrefLangCardData, onThemeChanged
 * recolors them, and the first attach with bound content sends one exposure stat. Both buttons and
 * the delete area share one PrefLangClickListener, which can reach the buttons through the static
 * getters and send events through dispatchUiEvent.
 */
package com.uc.module.iflow.business.littlelang.view;

import layoututil.LayoutParamsHelper;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.BuiltinParams;
import com.google.android.play.core.assetpacks.WebCoreAccess;
import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.ui.BaseCommonCard;
import com.uc.ark.sdk.core.ICardView;
import com.uc.module.iflow.business.littlelang.stat.PrefLangStat;

import display.DisplayUtils;

import cardevent.UiEventHandler;
import cardevent.BindArgs;

import arkutil.ResUtils;

import langname.LanguageNames;

import theme.ColorResolver;

import button.BorderTextButton;

import prefcard.PrefLangClickListener;

import text.StringUtils2;

import keys.ContentKeys;

import cardwidget.DeleteButtonView;

import params.EventParams;

public class IFlowPrefLangCard extends BaseCommonCard {

    /**
     * 气泡标题图
     */
    public final ImageView iconView;

    /**
     * 语种气泡
     */
    private BorderTextButton langButton;

    /**
     * 语种描述
     */
    public final TextView langTipsView;

    /**
     * 语种打开按钮
     */
    private BorderTextButton actionButton;

    /**
     * 取消按钮
     */
    public final FrameLayout deleteContainer;

    /**
     * 是否已经曝光
     */
    public boolean hasExposed;

    /**
     * 当前语种
     */
    public String prefLang;

    /**
     * Created lazily by the first setupButton call in the constructor and reused for the second
     * button and the delete area, so all three share one instance.
     */
    public PrefLangClickListener clickListener;

    public IFlowPrefLangCard(@NonNull Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
        // Card-level clicks are turned off; only the buttons and the delete area react.
        setCardClickable(false);

        final Context ctx = context;
        RelativeLayout container = new RelativeLayout(ctx);
        // Full width (-1) at a fixed 115 dp height.
        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(-1, DisplayUtils.dpToPx(115, ctx));
        container.setLayoutParams(itemLp);

        LinearLayout innerLayout = new LinearLayout(ctx);
        innerLayout.setPadding(0, DisplayUtils.dpToPx(15, ctx), 0, 0);
        innerLayout.setOrientation(LinearLayout.VERTICAL);
        innerLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

        // 标题栏
        LinearLayout titleLayout = new LinearLayout(ctx);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(-1, -2);
        titleLayout.setLayoutParams(tlp);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 标题图
        iconView = new ImageView(ctx);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        iconView.setImageDrawable(ColorResolver.getDrawable("iflow_pref_lang_icon.svg"));
        titleLayout.addView(iconView);

        // 语种描述
        langTipsView = new TextView(ctx);
        langTipsView.setGravity(Gravity.CENTER_VERTICAL);
        langTipsView.setMaxLines(2);
        langTipsView.setLineSpacing(ResUtils.getDimension(R.dimen.infoflow_item_title_title_line_space), 1.0F);
        langTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimension(R.dimen.infoflow_item_title_title_size));
        langTipsView.setEllipsize(TextUtils.TruncateAt.END);// 文字多的时候在末尾显示省略号。
        langTipsView.setTextColor(ResUtils.getColor("iflow_text_color", null));
        BuiltinParams.initTypefaces();
        langTipsView.setTypeface(BuiltinParams.titleTypeface);
        // Placeholder text; onBind replaces it with the entity's tip text.
        langTipsView.setText(ResUtils.getString(318));
        LinearLayout.LayoutParams tlp2 = new LinearLayout.LayoutParams(-2, -2);
        tlp2.leftMargin = DisplayUtils.dpToPx(8, ctx);
        langTipsView.setLayoutParams(tlp2);
        titleLayout.addView(langTipsView);

        LinearLayout buttonLayout = new LinearLayout(ctx);
        LinearLayout.LayoutParams r = new LinearLayout.LayoutParams(-1, -2);
        r.topMargin = DisplayUtils.dpToPx(18, ctx);
        buttonLayout.setLayoutParams(r);
        buttonLayout.setGravity(Gravity.CENTER);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 语种气泡
        langButton = new BorderTextButton(ctx);
        setupButton(langButton);
        buttonLayout.addView(langButton);

        actionButton = new BorderTextButton(ctx);
        setupButton(actionButton);
        buttonLayout.addView(actionButton);

        innerLayout.addView(titleLayout);
        innerLayout.addView(buttonLayout);

        container.addView(innerLayout);

        deleteContainer = new FrameLayout(ctx);
        RelativeLayout.LayoutParams
            lp = LayoutParamsHelper.relativeParams(-2, -2, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_TOP);
        int padding = DisplayUtils.dpToPx(8, ctx);
        deleteContainer.setPadding(padding, padding, 0, padding);
        deleteContainer.setLayoutParams(lp);
        // By this point setupButton has already created the listener, so the existing instance is
        // reused.
        deleteContainer.setOnClickListener(clickListener == null ? (clickListener = new PrefLangClickListener(this)) : clickListener);

        DeleteButtonView deleteIconView = new DeleteButtonView(getContext());
        int deleteIconWidth = ResUtils.getDimenPixelSize(R.dimen.infoflow_delete_width);
        int deleteIconHeight = ResUtils.getDimenPixelSize(R.dimen.infoflow_delete_height);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(deleteIconWidth, deleteIconHeight);
        deleteIconView.setLayoutParams(lp2);
        deleteIconView.setIconName("infoflow_delete_button_bottom_style.svg");

        deleteContainer.addView(deleteIconView);
        container.addView(deleteContainer);

        addChildView(container);
    }

    @Override
    public final int getCardType() {
        // Same value PrefLangCardData sets as its card type.
        return 1726;
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs state) {
        super.onBind(contentEntity, state);
        // For other entity types only the base binding runs, and the texts from an earlier bind
        // stay as they were.
        if (!(contentEntity instanceof PrefLangCardData)) {
            return;
        }

        PrefLangCardData data = (PrefLangCardData) contentEntity;

        String prefLang = data.getPrefLang();
        // A null or empty preference falls back to "hindi", so the language button never shows an
        // empty language.
        if (StringUtils2.isEmpty(prefLang)) {
            prefLang = "hindi";
        }

        // Stored before the action button text is built, because that call reads this field.
        this.prefLang = prefLang;

        langButton.setText(LanguageNames.getDisplayName(prefLang));
        langTipsView.setText(data.getLangTips());
        actionButton.setText(WebCoreAccess.q(320, this.prefLang));
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        // Every view uses iflow_text_color, and the icon drawable is reloaded so it follows the
        // new theme.
        if (langButton != null) {
            langButton.setBorderColor(ColorResolver.getColor("iflow_text_color"));
            langButton.setTextColor(ColorResolver.getColor("iflow_text_color"));
        }

        if (actionButton != null) {
            actionButton.setBorderColor(ColorResolver.getColor("iflow_text_color"));
            actionButton.setTextColor(ColorResolver.getColor("iflow_text_color"));
        }

        if (langTipsView != null) {
            langTipsView.setTextColor(ColorResolver.getColor("iflow_text_color"));
        }

        if (iconView != null) {
            iconView.setImageDrawable(ColorResolver.getDrawable("iflow_pref_lang_icon.svg"));
        }
    }

    @Override
    public final void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();

        // Only the first attach with bound content reports. Nothing in this class resets
        // hasExposed, and onBind leaves it alone, so a reused card reports once for its whole
        // life.
        if (mContentEntity == null || hasExposed) {
            return;
        }

        hasExposed = true;
        PrefLangStat.stat(1);
    }

    public final void setupButton(BorderTextButton button) {
        Context ctx = button.getContext();

        // Each button is 160 x 30 dp with 4 dp margins on both sides, so the two sit centered side
        // by side.
        int width = DisplayUtils.dpToPx(160, ctx);
        int height = DisplayUtils.dpToPx(30, ctx);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.leftMargin = DisplayUtils.dpToPx(4, ctx);
        lp.rightMargin = DisplayUtils.dpToPx(4, ctx);
        button.setLayoutParams(lp);
        // Placeholder text; onBind sets the real language and action texts.
        button.setText(ResUtils.getString(320));
        button.setTextSize(14);
        button.filled = false;
        button.radiusRatio = 0.25f;
        button.setGravity(Gravity.CENTER);
        button.setClickable(true);
        button.setOnClickListener(clickListener == null ? (clickListener = new PrefLangClickListener(this)) : clickListener);
        button.setLayoutParams(lp);
    }

    /**
     * Does nothing without a handler. Params passed in get the bound entity added and are left to
     * the caller. Params obtained here are recycled right after the handler returns, so the
     * handler must not keep them.
     */
    public static void dispatchUiEvent(IFlowPrefLangCard card, int eventId, EventParams params) {
        if (card.mUiEventHandler == null) {
            return;
        }

        boolean releaseParams = false;
        if (params == null) {
            releaseParams = true;
            params = EventParams.obtain();
        }
        params.put(ContentKeys.KEY_CONTENT_ENTITY, card.mContentEntity);
        card.mUiEventHandler.handleEvent(eventId, params, null);
        if (releaseParams) {
            params.recycle();
        }
    }

    public static BorderTextButton getLangButton(IFlowPrefLangCard card) {
        return card.langButton;
    }

    public static BorderTextButton getActionButton(IFlowPrefLangCard card) {
        return card.actionButton;
    }

    /**
     * The factory ignores the requested card type and always builds this card.
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int cardType) {
            return new IFlowPrefLangCard(context, uiEventHandler);
        }
    };
}
