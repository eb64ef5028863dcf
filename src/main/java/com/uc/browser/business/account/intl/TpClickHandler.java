package com.uc.browser.business.account.intl;

import gq.TpItem;

/**
 * Hears taps on the sign-in entries of an {@link AccountTPView}.
 */
public interface TpClickHandler extends AccountTPView.ItemClickListener {
    void onTpItemClick(int index, TpItem item);
}
