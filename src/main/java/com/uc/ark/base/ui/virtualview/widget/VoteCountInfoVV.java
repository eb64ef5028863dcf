/*
 * Single-line text view showing an article's total vote count on a translucent black strip. On
 * bind it shows the sum of the pro and against counts and registers itself with the VoteController
 * under the article id. The controller then calls onChanged to re-render when counts change.
 * onUnbind removes the listener by the same id and drops the controller reference.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.VoteInfo;

import gj.UiEventHandler;
import gj.BindArgs;

import h30.DimenUtils;

import ij.ResUtils;

import java.math.BigInteger;

import pc.ViewConstants;
import uh.VoteController;
import wj.EventParams;

/**
 * 互动票总数 VirtualView
 */
public class VoteCountInfoVV extends TextView implements IWidget, VoteController.VoteListener {

    private VoteController mVoteController;
    private String mVoteId;

    public VoteCountInfoVV(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // 11dp text on one line, cut with an ellipsis at the end when too long.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // ARGB colour: black at alpha 0x66, about 40% opaque.
        setBackgroundColor(Color.parseColor("#66000000"));
    }

    /**
     * The sum is computed in BigInteger so two large counts cannot overflow; for example,
     * Long.MAX_VALUE plus 1 prints 9223372036854775808. The resource string must take the total as
     * a single string argument.
     */
    private void refreshVotesText(long agreeCount, long disagreeCount) {
        int padding = DimenUtils.dpToPx(4.0f);
        setPadding(0, padding, 0, padding);
        String countInfo = ResUtils.getString("iflow_vote_card_total_votes");
        int debug = ViewConstants.DEBUG;
        setText(String.format(countInfo, BigInteger.valueOf(agreeCount).add
                (BigInteger.valueOf(disagreeCount)).toString()));
    }

    @Override
    public void onParseValueFinished(String s) {

    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {

    }

    @Override
    public void onBind(ContentEntity cardData, BindArgs bindArgs, ViewBase viewBase) {
        // No validity check is made: a null card throws, and biz data that is not an Article fails
        // the cast.
        Article article = (Article) cardData.getBizData();
        mVoteController = (VoteController) androidx.fragment.app.a_2.a(VoteController.class);
        // Without a controller or an article, the text is left as it was and no listener is
        // registered.
        if (mVoteController != null && article != null) {
            VoteInfo voteInfo = article.vote_card;
            // Assumes vote_card is non-null once the article is present.
            refreshVotesText(voteInfo.pro, voteInfo.against);
            mVoteId = article.id;
            // Registered under the article id; onUnbind removes by this same id.
            mVoteController.addListener(mVoteId, VoteCountInfoVV.this);
        }
    }

    @Override
    public void onChanged(int faceId, VoteInfo voteInfo, boolean isLocalChanged) {
        // Re-renders from the counts the controller reports, whether the change was local or not.
        refreshVotesText(voteInfo.pro, voteInfo.against);
    }

    @Override
    public void onThemeChanged() {

    }

    @Override
    public void onUnbind() {
        // The null check and reset make a second onUnbind harmless.
        if (mVoteController != null) {
            mVoteController.removeListener(mVoteId);
            mVoteController = null;
        }
    }

    @Override
    public void onViewAttachedToWindow() { }

    @Override
    public void onViewDetachedFromWindow() { }

    @Override
    public boolean processCommand(int i, EventParams eventParams, EventParams eventParams1) {
        return false;
    }

}
