package com.uc.ark.sdk.components.card.ui.vote;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.VoteInfo;

import gj.UiEventHandler;
import h30.DimenUtils;
import ij.ResUtils;
import service.ServiceLocator;
import tj.ContentKeys;
import uh.VoteController;
import wj.EventParams;

/**
 * The pro and against buttons of a vote card, each with its text and count, and the total below.
 * A tap votes once: the count goes up, the vote's listener at the VoteController hears of it, and
 * the handler gets the vote (313 for pro, 102 for against, with VOTE_RESULT 1 or 0); taps after
 * that are sent as not clickable.
 */
public class VoteControlPanelBase extends LinearLayout {
    protected UiEventHandler mInnerUiEventHandler;
    private final TextView mProButton;
    private final TextView mAgainstButton;
    private final TextView mCountView;
    private ContentEntity mContentEntity;
    private String mVotedId;

    public VoteControlPanelBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        mProButton = newButton(context, true);
        mAgainstButton = newButton(context, false);
        LayoutParams params = new LayoutParams(0, DimenUtils.dpToPx(36), 1);
        buttons.addView(mProButton, params);
        params = new LayoutParams(0, DimenUtils.dpToPx(36), 1);
        params.leftMargin = DimenUtils.dpToPx(8);
        buttons.addView(mAgainstButton, params);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCountView = new TextView(context);
        mCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        mCountView.setGravity(Gravity.CENTER);
        addView(mCountView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        onThemeChanged();
    }

    private TextView newButton(Context context, final boolean pro) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setSingleLine();
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vote(pro);
            }
        });
        return button;
    }

    public void setInnerUiEventHandler(UiEventHandler handler) {
        mInnerUiEventHandler = handler;
    }

    public void setVoteCountVisible(boolean visible) {
        mCountView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void bind(ContentEntity contentEntity, UiEventHandler handler) {
        mContentEntity = contentEntity;
        mInnerUiEventHandler = handler;
        refresh();
    }

    private VoteInfo voteInfo() {
        if (mContentEntity == null || !(mContentEntity.getBizData() instanceof Article)) {
            return null;
        }
        return ((Article) mContentEntity.getBizData()).vote_card;
    }

    private boolean hasVoted() {
        return mVotedId != null && mVotedId.equals(((Article) mContentEntity.getBizData()).id);
    }

    private void refresh() {
        VoteInfo info = voteInfo();
        setVisibility(info == null ? GONE : VISIBLE);
        if (info == null) {
            return;
        }
        mProButton.setText(info.pro_text + " " + info.pro);
        mAgainstButton.setText(info.against_text + " " + info.against);
        mCountView.setText(String.format(ResUtils.getString("iflow_vote_card_total_votes"),
                String.valueOf(info.pro + info.against)));
    }

    private void vote(boolean pro) {
        VoteInfo info = voteInfo();
        if (info == null) {
            return;
        }
        boolean clickable = !hasVoted();
        if (clickable) {
            if (pro) {
                info.pro++;
            } else {
                info.against++;
            }
            mVotedId = ((Article) mContentEntity.getBizData()).id;
            refresh();
            ServiceLocator.get(VoteController.class).notifyChanged(mVotedId, pro ? 1 : 0, info, true);
        }
        if (mInnerUiEventHandler != null) {
            EventParams params = EventParams.obtain();
            params.put(ContentKeys.CONTENT_ENTITY, mContentEntity);
            params.put(ContentKeys.VOTE_CLICKABLE, clickable);
            params.put(ContentKeys.VOTE_RESULT, pro ? 1 : 0);
            mInnerUiEventHandler.handleEvent(pro ? 313 : 102, params, null);
            params.recycle();
        }
    }

    public void unBind() {
        mContentEntity = null;
    }

    public void onThemeChanged() {
        mProButton.setTextColor(ResUtils.getColor("default_white", null));
        mProButton.setBackgroundColor(ResUtils.getColor("default_orange", null));
        mAgainstButton.setTextColor(ResUtils.getColor("default_white", null));
        mAgainstButton.setBackgroundColor(ResUtils.getColor("iflow_text_grey_color", null));
        mCountView.setTextColor(ResUtils.getColor("iflow_text_grey_color", null));
    }
}
