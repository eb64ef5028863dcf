package vf

import android.content.Context
import android.widget.LinearLayout

/** A page of one comment in one row. */
open class SingleCommentStyle(
    context: Context,
    isImmerseMode: Boolean,
    builder: RowBuilder = RowBuilder(context)
) : CommentStyle(context, isImmerseMode, builder) {
    init {
        val row = rowBuilder().config(rowConfig).applyDefaults().build()
        commentRows = arrayOf(row)
        rootView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(row.view())
        }
    }
}
