package vf

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.uc.ark.data.biz.ContentEntity
import com.uc.ark.sdk.components.card.model.Article
import com.uc.ark.sdk.components.card.service.uczone.switchcomment.data.CardCommentData
import com.uc.ark.sdk.components.card.service.uczone.switchcomment.data.CommentPageData
import gj.UiEventHandler
import tj.ContentKeys
import wj.EventParams

/**
 * The look of one page of the comment switcher: rootView holds commentRows, which show the page's
 * first and second comment in order.
 */
abstract class CommentStyle(
    protected val context: Context,
    protected val isImmerseMode: Boolean,
    private val builder: RowBuilder = RowBuilder(context)
) {
    val rowConfig = RowConfig(isImmerseMode)
    lateinit var rootView: LinearLayout
    lateinit var commentRows: Array<CommentRow>
    private var data: CommentPageData? = null

    fun rowBuilder(): RowBuilder = builder

    fun getView(): View = rootView

    fun boundData(): CommentPageData? = data

    /** The picture shown beside a comment; text pages show none. */
    protected open fun pictureOf(comment: CardCommentData): String? = null

    fun bind(entity: ContentEntity, data: CommentPageData, handler: UiEventHandler) {
        this.data = data
        val comments = arrayOf(data.firstCommentData, data.secondCommentData)
        for (i in commentRows.indices) {
            val comment = comments.getOrNull(i)
            commentRows[i].bind(comment, comment?.let { pictureOf(it) })
        }
    }

    /** Reports the page on screen: its article and page data go to the handler as one event. */
    fun exposeStat(data: CommentPageData, article: Article, handler: UiEventHandler) {
        val params = EventParams.obtain()
        params.put(ContentKeys.KEY_ARTICLE, article)
        params.put(ContentKeys.KEY_COMMENT_PAGE_DATA, data)
        handler.handleEvent(UI_EVENT_COMMENT_EXPOSE, params, null)
    }

    fun onThemeChanged() {
        commentRows.forEach { it.onThemeChanged() }
    }

    companion object {
        const val UI_EVENT_COMMENT_EXPOSE = 361
    }
}
