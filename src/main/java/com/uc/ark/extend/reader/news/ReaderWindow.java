package com.uc.ark.extend.reader.news;

import android.content.Context;
import android.widget.FrameLayout;

import card.CardJumpParams;

/** A window of the reader; it shows the item its card opened, with that card's jump params. */
public abstract class ReaderWindow extends FrameLayout {
    public ReaderWindow(Context context) {
        super(context);
    }

    public abstract CardJumpParams getJumpParams();
}
