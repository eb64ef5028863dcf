package com.uc.ark.extend.media.immersed;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VerticalPagerLayoutManager extends LinearLayoutManager {


    /**
     * Requested jumps produce neither movement nor an error.
     */
    @Override
    public final void b0(int position) {
        // direct scrolling to a position is ignored
    }

    @Override
    public final void M() {
        throw null;
    }
}
