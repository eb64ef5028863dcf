package vf

import android.content.Context

/** A page of one text comment, shown without a picture. */
class TextCommentStyle(context: Context, isImmerseMode: Boolean) :
    SingleCommentStyle(context, isImmerseMode)
