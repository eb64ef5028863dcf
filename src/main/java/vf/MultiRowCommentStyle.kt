package vf

import android.content.Context

/** A page of two text comments; its owner builds rootView and the two commentRows. */
class MultiRowCommentStyle(context: Context, isImmerseMode: Boolean, builder: RowBuilder) :
    CommentStyle(context, isImmerseMode, builder)
