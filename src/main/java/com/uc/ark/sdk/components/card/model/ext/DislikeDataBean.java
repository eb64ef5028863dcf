/*
 * Pairs an article id and reco id with the list of not-interested reasons offered for it.
 */
package com.uc.ark.sdk.components.card.model.ext;

import java.util.List;

public class DislikeDataBean {
    public String mArticleId;
    public List<DislikeItem> mNoInterestItems;
    public String mRecoId;
}
