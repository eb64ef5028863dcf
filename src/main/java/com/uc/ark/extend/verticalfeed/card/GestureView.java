package com.uc.ark.extend.verticalfeed.card;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A clear layer over a vertical card's content that turns touches into a single tap or a double
 * tap for its listener.
 */
public class GestureView extends View {
    public interface Listener {
        void onSingleTap();

        void onDoubleTap(MotionEvent event);
    }

    private Listener mListener;
    private final GestureDetector mDetector;

    public GestureView(Context context) {
        super(context);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mListener != null) {
                    mListener.onDoubleTap(e);
                }
                return true;
            }
        });
    }

    public void setGestureListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }
}
