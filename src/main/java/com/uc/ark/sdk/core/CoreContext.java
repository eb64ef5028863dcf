package com.uc.ark.sdk.core;

import android.content.Context;

/**
 * The environment the feed's lists run in.
 */
public interface CoreContext {
    Context getContext();
}
