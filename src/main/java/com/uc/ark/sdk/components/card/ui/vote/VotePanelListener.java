package com.uc.ark.sdk.components.card.ui.vote;

/** Hears an A/B vote panel: a vote for item 0 (pro) or 1 (against), and a tap after the vote. */
public interface VotePanelListener {
    /** fromModify: the user moved an earlier vote to this item. */
    void onVote(boolean fromModify, int itemIndex);

    void onListItemClick();
}
