package com.uc.ark.sdk.components.card.ui.vote;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.VoteInfo;

import h30.DimenUtils;
import ij.ResUtils;
import uh.VoteController;

/**
 * An A/B vote: the two sides of the article's vote (item 0 pro, item 1 against) side by side. A tap
 * on a side votes for it: its count goes up, both sides show their share, the vote controller and
 * the listener hear of it. A tap on the other side later moves the vote there; a tap on the side
 * already chosen only tells the listener of the tap.
 */
public class VotePanelBase extends LinearLayout {
    private final TextView[] mItems = new TextView[2];
    private VotePanelListener mListener;
    private VoteController mController;
    private Article mArticle;
    private VoteInfo mVoteInfo;
    private String mVotedId;
    private int mVotedIndex = -1;

    public VotePanelBase(Context context, VotePanelListener listener) {
        super(context);
        mListener = listener;
        for (int i = 0; i < mItems.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            item.setSingleLine();
            item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(index);
                }
            });
            LayoutParams params = new LayoutParams(0, DimenUtils.dpToPx(36), 1);
            params.leftMargin = i > 0 ? DimenUtils.dpToPx(8) : 0;
            addView(item, params);
            mItems[i] = item;
        }
        onThemeChanged();
    }

    public void setOnVoteListener(VotePanelListener listener) {
        mListener = listener;
    }

    /** Hidden when the article has no vote. */
    public void bind(VoteController controller, Article article, VoteInfo voteInfo) {
        mController = controller;
        mArticle = article;
        mVoteInfo = voteInfo;
        if (mVotedId != null && !mVotedId.equals(article.id)) {
            mVotedId = null;
            mVotedIndex = -1;
        }
        setVisibility(voteInfo == null ? GONE : VISIBLE);
        refresh();
    }

    public void unBind() {
        mArticle = null;
        mVoteInfo = null;
    }

    private void refresh() {
        if (mVoteInfo == null) {
            return;
        }
        long total = mVoteInfo.pro + mVoteInfo.against;
        long[] counts = {mVoteInfo.pro, mVoteInfo.against};
        String[] texts = {mVoteInfo.pro_text, mVoteInfo.against_text};
        for (int i = 0; i < mItems.length; i++) {
            mItems[i].setText(mVotedIndex < 0 || total == 0 ? texts[i] : texts[i] + " " + (counts[i] * 100 / total) + "%");
            mItems[i].setSelected(i == mVotedIndex);
        }
        onThemeChanged();
    }

    private void onItemClick(int index) {
        if (mVoteInfo == null) {
            return;
        }
        if (index == mVotedIndex) {
            if (mListener != null) {
                mListener.onListItemClick();
            }
            return;
        }
        boolean fromModify = mVotedIndex >= 0;
        if (fromModify) {
            if (mVotedIndex == 0) {
                mVoteInfo.pro--;
            } else {
                mVoteInfo.against--;
            }
        }
        if (index == 0) {
            mVoteInfo.pro++;
        } else {
            mVoteInfo.against++;
        }
        mVotedIndex = index;
        mVotedId = mArticle.id;
        refresh();
        if (mController != null) {
            mController.notifyChanged(mArticle.id, index == 0 ? 1 : 0, mVoteInfo, true);
        }
        if (mListener != null) {
            mListener.onVote(fromModify, index);
        }
    }

    public void onThemeChanged() {
        for (int i = 0; i < mItems.length; i++) {
            boolean chosen = i == mVotedIndex;
            mItems[i].setTextColor(ResUtils.getColor(chosen ? "default_white" : "iflow_text_color", null));
            mItems[i].setBackgroundColor(ResUtils.getColor(chosen ? "default_orange" : "iflow_divider_line", null));
        }
    }
}
