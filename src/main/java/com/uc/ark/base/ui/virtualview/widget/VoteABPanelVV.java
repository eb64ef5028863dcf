/*
 * Interactive vote panel bound to an article's vote info. On bind it installs its own vote
 * listener and passes a VoteController, the article and its vote_card to the parent's bind. When a
 * vote arrives, the listener opens a pop layer carrying the article's cp_info id, encoded head URL
 * and name. It then sends a vote event with the entity, the modify flag and the item index through
 * the handler stored by setUIHandler.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.os.Bundle;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.VoteInfo;
import com.uc.ark.sdk.components.card.ui.vote.VotePanelBase;
import com.uc.ark.sdk.components.card.ui.vote.VotePanelListener;
import uh.VoteController;

import gj.UiEventHandler;
import gj.BindArgs;

import ij.ResUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import toast.ToastHelper;
import tj.ContentKeys;
import framework.ComponentManager;
import ch.PopLayerService;
import wj.EventParams;
import fc.CommonConstants;

/**
 * 互动投票组件 VirtualView
 */
public class VoteABPanelVV extends VotePanelBase implements IWidget {

    /**
     * Sent to the pop layer service as the "uri" value of the bundle on every vote.
     */
    private static final String ACTIVE_IPL_POPLAYER_URI = "active_ipl_dialog";

    /**
     * Set by onBind and read by the vote listener, so a vote must not arrive before the first
     * bind.
     */
    private ContentEntity mContentEntity;
    private Article mArticle;
    /**
     * Stored by setUIHandler and dereferenced by onVote without a null check, so it must be set
     * before any vote is made.
     */
    private UiEventHandler mUiEventHandler;

    public VoteABPanelVV(Context context) {
        this(context, null);
    }

    public VoteABPanelVV(Context context, VotePanelListener listener) {
        super(context, listener);
    }
    private VotePanelListener mOnVoteListener = new VotePanelListener() {

        @Override
        public final void onVote(boolean fromModify, int itemIndex) {
            Bundle bundle = new Bundle();
            bundle.putString("uri", ACTIVE_IPL_POPLAYER_URI);
            // When cp_info is missing, this value and the other two cp_info values are all empty
            // strings.
            bundle.putString("babyid", mArticle.cp_info == null ? "" : mArticle.cp_info.people_id);
            try {
                // The head URL is percent-encoded as UTF-8 so it travels as a single parameter
                // value; if encoding throws, the babyavater key is simply absent from the bundle.
                bundle.putString("babyavater", mArticle.cp_info == null ? "" : URLEncoder.encode(mArticle.cp_info.head_url
                        , "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                int debug = CommonConstants.debugLevel;
            }
            bundle.putString("babyname", mArticle.cp_info == null ? "" : mArticle.cp_info.name);
            // The service is looked up on each vote; if it is not registered the pop layer is
            // skipped, but the vote event below is still sent.
            final PopLayerService popLayerService = ComponentManager.getInstance().getServiceRegistry().getService(PopLayerService.class);
            if (popLayerService != null) {
                popLayerService.show(bundle);
            }

            // The pooled params are recycled right after handleEvent returns, so the handler must
            // not keep a reference to them.
            EventParams eventParams = EventParams.obtain();
            eventParams.put(ContentKeys.KEY_CONTENT_ENTITY, mContentEntity);
            eventParams.put(ContentKeys.KEY_VOTE_FROM_MODIFY, fromModify);
            eventParams.put(ContentKeys.KEY_VOTE_INDEX, itemIndex);
            mUiEventHandler.handleEvent(313, eventParams, null);
            eventParams.recycle();
        }

        @Override
        public final void onListItemClick() {
            // Tapping a list item only shows a tip and does not vote.
            ToastHelper.show(ResUtils.getString("infoflow_vote_tip"));
        }

    };

    public boolean checkDataValid(ContentEntity card) {
        // A null card, null biz data or biz data that is not an Article all count as invalid.
        return card != null && card.getBizData() != null && card.getBizData() instanceof Article;
    }

    @Override
    public void onBind(ContentEntity cardData, BindArgs bindArgs, ViewBase viewBase) {
        if (!checkDataValid(cardData)) {
            throw new RuntimeException("Invalid card data, DataType:" + cardData.getCardType());
        }

        // The listener is installed on every bind, before the parent's bind runs.
        setOnVoteListener(mOnVoteListener);

        mContentEntity = cardData;
        mArticle = (Article) cardData.getBizData();
        VoteInfo voteInfo = mArticle.vote_card;
        VoteController voteController = (VoteController) androidx.fragment.app.a_2.a(VoteController.class);
        bind(voteController, mArticle, voteInfo);
    }

    @Override
    public void onParseValueFinished(String s) {

    }

    @Override
    public void onUnbind() {
        // Release is delegated to the parent's unBind.
        unBind();
    }

    @Override
    public void onViewAttachedToWindow() { }

    @Override
    public void onViewDetachedFromWindow() { }

    @Override
    public boolean processCommand(int i, EventParams eventParams, EventParams eventParams1) {
        // Handles no commands.
        return false;
    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        mUiEventHandler = uiEventHandler;
    }
}
