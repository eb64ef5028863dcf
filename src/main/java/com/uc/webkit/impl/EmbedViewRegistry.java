package com.uc.webkit.impl;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The embedded views of one page: those drawn inside the container (embedViews), those beside it
 * (hybridEmbedViews), touch events waiting for a view, and the view that took the current gesture.
 */
public class EmbedViewRegistry {
    public final ArrayList<EmbedViewContainer> embedViews = new ArrayList<>();
    public final ArrayList<EmbedViewContainer> hybridEmbedViews = new ArrayList<>();
    public final Vector<MotionEvent> pendingTouchEvents = new Vector<>();
    public EmbedViewContainer touchTarget;
}
