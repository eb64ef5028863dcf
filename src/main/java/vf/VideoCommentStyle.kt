package vf

import android.content.Context
import com.uc.ark.sdk.components.card.service.uczone.switchcomment.data.CardCommentData

/** A page of one video comment, shown by its poster. */
class VideoCommentStyle(context: Context, isImmerseMode: Boolean, builder: RowBuilder) :
    SingleCommentStyle(context, isImmerseMode, builder) {
    override fun pictureOf(comment: CardCommentData): String? = comment.getCommentVideoImage()
}
