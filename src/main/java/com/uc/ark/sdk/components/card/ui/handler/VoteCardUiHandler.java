/*
 * Handles vote card actions. Ids 313 and 102 both go to onVoteClick, as a yes click and a no click
 * respectively. Id 314 logs only a reflux click stat. onVoteClick logs a vote stat and an item
 * click stat, but only when the card is marked clickable and an entity is present.
 */
package com.uc.ark.sdk.components.card.ui.handler;

import android.content.Context;

import tj.ContentKeys;
import channel.ChannelContext;

import com.uc.ark.annotation.LocalVar;
import com.uc.ark.annotation.Stat;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IFlowItem;
import com.uc.ark.sdk.components.stat.CardStatHelper;

import wj.EventParams;
import itemstat.ItemStatParams;

import ij.StatEventFactory;
import stat.StatModule.StatEvent;
import uihandler.BaseUiHandler;

public class VoteCardUiHandler extends BaseUiHandler {
    public VoteCardUiHandler(
            Context context,  ChannelContext channelContext) {
        super(context, channelContext);
    }

    @Override
    public final boolean handleAction(
            int id, EventParams args, EventParams outEnv) {
        switch (id) {
            case 313:
                onVoteClick(args, true);
                return true;
            case 102:
                onVoteClick(args, false);
                return true;
            case 314:
                IFlowItem flowItem = (IFlowItem) args.get(ContentKeys.CONTENT_ENTITY);
                // POSITION falls back to 2 when absent, matching the other card handlers.
                int contentType = (int) args.getOrDefault(ContentKeys.POSITION, 2);
                CardStatHelper.statItemClickRefluxer(flowItem, contentType, 0, "0");
                return true;
            default:
                return false;
        }
    }

    /**
     * VOTE_CLICKABLE is unboxed, so it has to be present in args. VOTE_RESULT is read only when
     * the card is clickable and has an entity, and the biz data is then cast to Article.
     */
    public static void onVoteClick(EventParams args, boolean isYes) {
        ContentEntity mContentEntity = (ContentEntity) args.get(ContentKeys.CONTENT_ENTITY);
        boolean clickable = (boolean) args.get(ContentKeys.VOTE_CLICKABLE);
        if (clickable && mContentEntity != null) {
            Article flowItem = (Article) mContentEntity.getBizData();
            int voteResult = (int) args.get(ContentKeys.VOTE_RESULT);
            statVoteBtnClick(flowItem, voteResult, isYes ? 1 : 0);

            int contentType = (int) args.getOrDefault(ContentKeys.POSITION, 2);
            ItemStatParams itemStatParams = new ItemStatParams(mContentEntity, contentType);
            CardStatHelper.statItemClick(itemStatParams);
        }
    }

    @Stat
    public static void statVoteBtnClick(@LocalVar Article article, int voteResult, int style) {
        String articleId = article.id;
        int newsVoteRes = voteResult == 1 ? 1 : 0;
        StatEvent statEvent = StatEventFactory.create("102641cfe04dc10ed6fa54393dfc978c");
        statEvent.putObject("bizData", article);
        statEvent.putInt(style, "style");
        statEvent.putString("item_id", articleId);
        statEvent.putInt(newsVoteRes, "result");
        statEvent.putString("action", "click");
        statEvent.commit();
    }
}
