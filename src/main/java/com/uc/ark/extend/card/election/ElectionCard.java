/*
 * Builds and fills a feed card that shows an election result table. The card has a header with a
 * live marker, a title and a delete button, then a table of seven party rows with a fold bar, then
 * an optional highlighted comment, then a bottom action bar. The factory creates the card for its
 * one type. onCreate builds every view once, and onBind then fills those views from the entity's
 * Article, so onCreate must run before onBind. The bound article and entity live in fields that
 * listeners reach through static accessors. Theme changes recolour the existing views in place,
 * and unbinding releases the flag icons.
 */
package com.uc.ark.extend.card.election;

import layout.LayoutUtils;

import ae.ElectionActionCallback;
import ae.ElectionBottomBar;
import ae.ElectionHeaderView;
import ae.ElectionResultView;
import ae.FoldClickListener;
import ae.HeaderClickListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.ark.base.ui.widget.ImageViewEx;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.BaseCommonCard;
import com.uc.ark.sdk.components.card.ui.widget.ActionHelper;
import com.uc.ark.sdk.components.card.ui.widget.TextLabel;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.CardViewDecorator;
import gj.UiEventHandler;

import h30.DimenUtils;

import ij.ResUtils;
import ij.StatEventFactory;

import q30.StringUtils2;

import stat.StatModule;

import sd.LabelTextView;

import tj.ContentKeys;

import uc.FavoriteIconView;

import ui.ClickCallback;

import wj.EventParams;

import textutils.StringHelper;

public class ElectionCard extends BaseCommonCard {
    /**
     * Returns a new card only for type 1761, which is the value getCardType reports. Any other
     * type gets null, so the caller can move on to another factory.
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int cardType) {
            if (cardType == 1761) {
                return new ElectionCard(context, uiEventHandler);
            }
            return null;
        }
    };
    /**
     * Holds the Article from the last successful bind and stays null until then. The comment click
     * callback checks it for null before reading it.
     */
    private Article article;
    /**
     * Created in onCreate with the handler known at that time. onBind passes mUiEventHandler to it
     * again so it uses the card's current handler.
     */
    private ActionHelper actionHelper;
    private ElectionHeaderView headerView;
    private ElectionResultView resultView;
    private LabelTextView commentView;
    private TextLabel commentLabel;
    private ElectionBottomBar bottomBar;
    /**
     * Set in onCreate and read in onBind to build the comment label, so onCreate must have run
     * before any bind.
     */
    public Context context;

    public ElectionCard(Context mContext, UiEventHandler mUiEventHandler) {
        super(mContext, mUiEventHandler);
    }

    @Override
    public final void onBind(ContentEntity entity, BindArgs bindArgs) {
        super.onBind(entity, bindArgs);
        // On invalid data the method returns after the base bind, and every view keeps whatever
        // the previous bind or onCreate put there.
        if (!checkDataValid(entity)) {
            return;
        }
        // Rebuilt on every bind so that the header's delete action refers to the entity now bound,
        // not to an earlier one.
        headerView.deleteClickListener = buildDeleteClickListener(entity);
        article = (Article) entity.getBizData();

        // Like state stored per article: -1 none, 0 sent without like, 1 liked
        final int likeState = ArkSettingFlags.getInt(-1, "0781d367d570db41d4c83b70abd131fb" + article.id);
        switch (likeState) {
            case -1:
                article.hasLike = false;
                article.hasSendLike = false;
                break;
            case 0:
                article.hasLike = false;
                article.hasSendLike = true;
                break;
            case 1:
                article.hasLike = true;
                article.hasSendLike = true;
                break;
        }

        headerView.titleView.setText(article.title);
        // With a null election the live marker's visibility is left untouched, so it keeps the
        // state from the card's previous bind.
        if (article.election != null) {
            headerView.liveView.setVisibility(article.election.live == 1 ? View.VISIBLE : View.GONE);
        }
        resultView.bind(article);
        if (actionHelper != null) {
            actionHelper.setUiEventHandler(mUiEventHandler);
        }
        // The comment row is shown only when election, commentInfo and non-empty content all
        // exist. In every other case it is hidden.
        if (article.election != null && article.election.commentInfo != null
                && !StringHelper.isEmpty(article.election.commentInfo.content)) {
            commentView.setVisibility(View.VISIBLE);
            getContext();
            LightingColorFilter colorFilter = ResUtils.nightColorFilter;
            // A new "HOT" label is built on every bind, and it replaces the one onThemeChanged
            // checks. It uses the context field set in onCreate.
            commentLabel = new TextLabel("HOT", 41, DimenUtils.dpToPx(10), context);
            commentView.setMaxLines(2);
            commentView.setLabel(commentLabel, 0);
            // When the author name is non-empty it becomes a prefix. For example, name "Desk" and
            // content "Nice" give "@Desk:Nice". Otherwise only the content is shown.
            if (article.election.commentInfo.cp_info != null && !StringHelper.isEmpty(article.election.commentInfo.cp_info.name)) {
                commentView.setText("@" + article.election.commentInfo.cp_info.name + ":" + article.election.commentInfo.content);
            } else {
                commentView.setText(article.election.commentInfo.content);
            }
            commentView.setTextColor(ResUtils.getColor("default_gray", null));
        } else {
            commentView.setVisibility(View.GONE);
        }
        // The bottom bar is bound last, from the same article whose like flags were set above.
        bottomBar.bind(article);
    }

    @Override
    public final int getCardType() {
        // Must stay equal to the type that CREATOR accepts, or the factory and the card would
        // disagree.
        return 1761;
    }

    @Override
    public final void onCreate(Context context) {
        super.onCreate(context);
        this.context = context;

        // The header row holds LIVE, then the title with weight 1 taking the leftover width, then
        // a delete area of fixed width on the right, all vertically centred.
        ElectionHeaderView header = new ElectionHeaderView(context);
        header.context = context;
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        header.liveView = new TextView(context);
        header.liveView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        header.liveView.setTextColor(ResUtils.getColor("default_orange", null));
        header.liveView.setTypeface(Typeface.DEFAULT_BOLD);
        header.liveView.setMaxLines(1);
        header.liveView.setText("LIVE");
        ViewGroup.MarginLayoutParams liveParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        header.getContext();
        liveParams.setMargins(0, 0, DimenUtils.dpToPx(2), 0);
        header.addView(header.liveView, liveParams);
        header.titleView = new TextView(context);
        header.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        header.titleView.setTextColor(ResUtils.getColor("default_gray", null));
        header.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        header.titleView.setIncludeFontPadding(false);
        header.titleView.setMaxLines(1);
        header.titleView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.weight = 1.0F;
        header.addView(header.titleView, titleParams);
        RelativeLayout deleteLayout = new RelativeLayout(context);
        int deleteWidth = ResUtils.getDimenInt(R.dimen.infoflow_delete_width);
        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(deleteWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The whole delete area takes clicks and forwards them to HeaderClickListener, so a tap
        // beside the button still reaches the header.
        deleteLayout.setId(1004);
        deleteLayout.addView(header.getDeleteButton(),
                LayoutUtils.createRelativeParams(ResUtils.getDimenInt(R.dimen.infoflow_delete_width), ResUtils.getDimenInt(R.dimen.infoflow_delete_height),
                        RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT));
        deleteLayout.setOnClickListener(new HeaderClickListener(header));
        header.addView(deleteLayout, deleteParams);
        headerView = header;
        getContext();
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(25));
        // This text stays in place only until onBind sets the article title.
        headerView.titleView.setText("MISSION 2019 INDIA");
        addChildView(headerView, headerParams);

        // Builds the results table: an orange heading row, seven party rows and a fold bar,
        // stacked vertically inside resultView.
        ElectionResultView result = new ElectionResultView(context);
        result.context = context;
        resultView = result;
        result.setOrientation(LinearLayout.VERTICAL);
        result.headerLayout = new LinearLayout(context);
        result.getContext();
        LinearLayout.LayoutParams headerRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(25));
        result.headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        result.headerLayout.setBackgroundColor(ResUtils.getColor("default_orange", null));
        // The name column has weight 3 and each of the three other columns has weight 2. That
        // gives the name 3/9 of the row width and each other column 2/9, less the 11dp left
        // margin.
        LinearLayout.LayoutParams nameColumnParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        nameColumnParams.weight = 3.0F;
        nameColumnParams.setMargins(DimenUtils.dpToPx(11), 0, 0, 0);
        TextView nameColumn = new TextView(context);
        nameColumn.setMaxLines(1);
        nameColumn.setEllipsize(TextUtils.TruncateAt.END);
        result.getContext();
        nameColumn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dpToPx(11));
        nameColumn.setTypeface(Typeface.DEFAULT_BOLD);
        nameColumn.setGravity(Gravity.CENTER_VERTICAL);
        result.headerLayout.addView(nameColumn, nameColumnParams);
        for (int column = 1; column < 4; column++) {
            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            columnParams.weight = 2.0F;
            TextView columnView = new TextView(context);
            columnView.setMaxLines(1);
            columnView.setEllipsize(TextUtils.TruncateAt.END);
            result.getContext();
            columnView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dpToPx(11));
            columnView.setTypeface(Typeface.DEFAULT_BOLD);
            columnView.setGravity(Gravity.CENTER);
            result.headerLayout.addView(columnView, columnParams);
        }
        result.addView(result.headerLayout, headerRowParams);
        // foldState starts at 0 and every row is added hidden (GONE). No code in this class shows
        // a row again; that is left to resultView and its fold listener.
        result.foldState = 0;
        result.rowFrames = new FrameLayout[7];
        result.rowLayouts = new LinearLayout[7];
        result.flagViews = new FavoriteIconView[7];
        result.flagImages = new ImageViewEx[7];
        // Each row is a grey frame holding a white layout inset 0.5dp on the left, right and
        // bottom. The grey shows through these gaps as thin borders, and each row is 36dp tall.
        for (int i = 0; i < 7; i++) {
            result.rowFrames[i] = new FrameLayout(context);
            result.rowFrames[i].setBackgroundColor(ResUtils.themedColor(Color.parseColor("#EEEEEE")));
            result.rowLayouts[i] = new LinearLayout(context);
            FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            result.getContext();
            rowParams.leftMargin = DimenUtils.dpToPx(0.5F);
            result.getContext();
            rowParams.rightMargin = DimenUtils.dpToPx(0.5F);
            result.getContext();
            rowParams.bottomMargin = DimenUtils.dpToPx(0.5F);
            result.rowFrames[i].addView(result.rowLayouts[i], rowParams);
            result.getContext();
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(36));
            result.rowLayouts[i].setOrientation(LinearLayout.HORIZONTAL);
            result.rowLayouts[i].setBackgroundColor(ResUtils.getColor("default_background_white", null));
            result.flagImages[i] = new ImageViewEx(context);
            // Each flag image is wrapped in a FavoriteIconView, and both are kept in arrays so
            // that onThemeChanged and onUnbind can reach every row's flag.
            result.flagViews[i] = new FavoriteIconView(context, result.flagImages[i], false);
            LinearLayout.LayoutParams partyParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            partyParams.weight = 3.0F;
            partyParams.setMargins(DimenUtils.dpToPx(10), 0, 0, 0);
            ViewGroup partyLayout = new LinearLayout(context);
            TextView partyName = new TextView(context);
            partyName.setMaxLines(1);
            partyName.setEllipsize(TextUtils.TruncateAt.END);
            result.getContext();
            partyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dpToPx(12));
            partyName.setTypeface(Typeface.DEFAULT_BOLD);
            partyName.setGravity(Gravity.CENTER_VERTICAL);
            result.getContext();
            int iconWidth = DimenUtils.dpToPx(25);
            result.getContext();
            int iconHeight = DimenUtils.dpToPx(25);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
            iconParams.gravity = Gravity.CENTER_VERTICAL;
            partyLayout.addView(result.flagViews[i], iconParams);
            ViewGroup.MarginLayoutParams partyNameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            partyNameParams.setMargins(DimenUtils.dpToPx(5), 0, 0, 0);
            partyLayout.addView(partyName, partyNameParams);
            result.rowLayouts[i].addView(partyLayout, partyParams);
            // Uses the same weight-2 columns as the heading row, so each value lines up under its
            // heading.
            for (int column = 1; column < 4; column++) {
                LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                columnParams.weight = 2.0F;
                TextView columnView = new TextView(context);
                columnView.setMaxLines(1);
                columnView.setEllipsize(TextUtils.TruncateAt.END);
                result.getContext();
                columnView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dpToPx(12));
                columnView.setGravity(Gravity.CENTER);
                result.rowLayouts[i].addView(columnView, columnParams);
            }
            result.addView(result.rowFrames[i], frameParams);
            result.rowFrames[i].setVisibility(View.GONE);
        }
        // The fold bar is 25dp tall with the same 0.5dp inset. It has centred text with a down
        // arrow, and taps on it go to a FoldClickListener for resultView.
        result.foldFrame = new FrameLayout(context);
        result.foldLayout = new LinearLayout(context);
        FrameLayout.LayoutParams foldLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        result.getContext();
        LightingColorFilter colorFilter = ResUtils.nightColorFilter;
        foldLayoutParams.leftMargin = DimenUtils.dpToPx(0.5F);
        result.getContext();
        foldLayoutParams.rightMargin = DimenUtils.dpToPx(0.5F);
        result.getContext();
        foldLayoutParams.bottomMargin = DimenUtils.dpToPx(0.5F);
        result.foldFrame.addView(result.foldLayout, foldLayoutParams);
        result.getContext();
        LinearLayout.LayoutParams foldFrameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(25));
        LinearLayout.LayoutParams foldTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        result.foldTextView = new TextView(context);
        result.foldTextView.setText(ResUtils.getString("iflow_unfold"));
        result.getContext();
        result.foldTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dpToPx(11));
        result.foldTextView.setTextColor(ResUtils.getColor("default_title_white", null));
        result.foldTextView.setGravity(Gravity.CENTER);
        result.foldTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtils.getDrawable("election_fold_arrow_down.png", null), null);
        result.getContext();
        result.foldTextView.setCompoundDrawablePadding(DimenUtils.dpToPx(4));
        result.foldLayout.setGravity(Gravity.CENTER);
        result.foldLayout.addView(result.foldTextView, foldTextParams);
        result.addView(result.foldFrame, foldFrameParams);
        result.foldFrame.setOnClickListener(new FoldClickListener(result));
        addChildView(resultView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams mCommentTextViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCommentTextViewLayoutParams.topMargin = DimenUtils.dpToPx(10.0F);
        commentView = new LabelTextView(context);
        commentView.setGravity(Gravity.CENTER_VERTICAL);
        // A tap logs a stats event only when the article has a comment with a non-empty
        // comment_id. After that check, it always sends event 285 through sendEvent.
        commentView.setOnClickListener(new ClickCallback() {
            @Override
            public final void onClicked() {
                // Checks each link of the chain for null, because the view can be tapped before
                // any bind has set the article.
                if (getArticle(ElectionCard.this) != null && getArticle(ElectionCard.this).election != null && getArticle(ElectionCard.this).election.commentInfo != null && StringUtils2.isNotEmpty(getArticle(ElectionCard.this).election.commentInfo.comment_id)) {
                    StatModule.StatEvent statEvent = StatEventFactory.create("cf6e65012e93eb785bd82e66eaaf31d4");
                    statEvent.put("item_id", getArticle(ElectionCard.this).id);
                    statEvent.put("reco_id", getArticle(ElectionCard.this).recoid);
                    statEvent.putInt(getArticle(ElectionCard.this).item_type, "item_type");
                    statEvent.putInt(getArticle(ElectionCard.this).style_type, "style_type");
                    statEvent.put("comment_id", getArticle(ElectionCard.this).election.commentInfo.comment_id);
                    statEvent.commit();
                }
                sendEvent(285, null, null);
            }
        });
        addChildView(commentView, mCommentTextViewLayoutParams);
        // Bottom bar clicks pass through ActionHelper, whose callback keeps a reference to this
        // card.
        bottomBar = new ElectionBottomBar(context, true);
        LinearLayout.LayoutParams bottomBarLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(40));
        addChildView(bottomBar, bottomBarLayoutParams);
        actionHelper = new ActionHelper(mUiEventHandler, new ElectionActionCallback(this));
        bottomBar.setOnBottomItemClickListener(actionHelper.getClickListener());
    }

    @Override
    public final void setCardViewDecorator(CardViewDecorator cardViewDecorator) {

    }

    @Override
    public final void onThemeChanged() {
        // Recolours views in place using the same resource colour names as onCreate, so a theme
        // switch needs no rebuild. It reads resultView's arrays and views directly, so it assumes
        // onCreate has run.
        super.onThemeChanged();
        if (headerView != null) {
            headerView.liveView.setTextColor(ResUtils.getColor("default_orange", null));
            headerView.titleView.setTextColor(ResUtils.getColor("default_gray", null));
        }

        if (resultView.headerLayout != null) {
            resultView.headerLayout.setBackgroundColor(ResUtils.getColor("default_orange", null));
        }
        // Loops by array length so that every row frame built in onCreate is recoloured, whether
        // visible or hidden.
        for (int i = 0; i < resultView.rowFrames.length; i++) {
            resultView.rowFrames[i].setBackgroundColor(ResUtils.themedColor(Color.parseColor("#EEEEEE")));
        }
        resultView.refreshTheme();
        for (int i = 0; i < resultView.flagViews.length; i++) {
            resultView.flagViews[i].onThemeChanged();
        }
        resultView.foldLayout.setBackgroundColor(ResUtils.getColor("default_background_white", null));
        resultView.foldFrame.setBackgroundColor(ResUtils.themedColor(Color.parseColor("#EEEEEE")));
        resultView.foldTextView.setTextColor(ResUtils.getColor("default_orange", null));
        commentView.setTextColor(ResUtils.getColor("default_gray", null));
        if (commentLabel != null) {
            // The label takes its style's colour when it is drawn.
            commentView.invalidate();
        }
        if (bottomBar != null) {
            bottomBar.onThemeChange();
        }
    }

    @Override
    public final void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        // The bound of 7 matches the array sizes set in onCreate. Every row's flag icon is unbound
        // even if its row was never shown.
        for (int i = 0; i < 7; i++) {
            resultView.flagViews[i].unbind();
        }
    }

    /**
     * Returns false when there is no handler. Otherwise it wraps the bound content entity in
     * pooled params, dispatches event 285 and returns whether the handler reports the event as
     * handled.
     */
    public final boolean sendEvent(int eventId, EventParams eventParams, EventParams dataParams) {
        if (mUiEventHandler == null) {
            return false;
        }
        EventParams params = EventParams.obtain();
        params.put(ContentKeys.CONTENT_ENTITY, mContentEntity);
        boolean handled = mUiEventHandler.handleEvent(285, params, null);
        // The params go back to the pool as soon as handleEvent returns, so the handler must not
        // keep a reference to them.
        params.recycle();
        return handled;
    }

    /**
     * These static accessors let the comment click callback, and other classes, read private
     * fields. They do no null check on the card, and they return null before the fields are set.
     */
    public static Article getArticle(ElectionCard card) {
        return card.article;
    }

    public static ElectionBottomBar getBottomBar(ElectionCard card) {
        return card.bottomBar;
    }

    public static ContentEntity getContentEntity(ElectionCard card) {
        return card.mContentEntity;
    }
}
