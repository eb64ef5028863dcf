/*
 * Shows a like button with a Lottie icon and a like count for one article card, and keeps that
 * state in step with the article and with other views of the same article. onBind takes the
 * Article out of the bound ContentEntity, draws its like state and registers with LikeManager
 * under the article id. onUnbind removes that registration. A click flips the like locally and
 * reports to the card's UiEventHandler. LikeManager updates are applied and posted on only when
 * they differ from what the article already holds.
 */
package com.uc.ark.base.ui.virtualview.widget.operation

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.mini.browser.R
import com.tmall.wireless.vaf.virtualview.core.ViewBase
import com.uc.ark.base.ui.virtualview.IWidget
import com.uc.ark.data.biz.ContentEntity
import com.uc.ark.extend.subscription.module.wemedia.card.LottieLikeSmileWidget
import com.uc.ark.sdk.components.card.model.Article
import wj.EventParams
import tj.ContentKeys
import notification.Notification2
import notification.NotificationCenter
import notification.NotificationType
import org.json.JSONObject
import ij.ResUtils
import like.LikeManager
import gj.BindArgs
import gj.UiEventHandler
class LottieLikeSmileWidgetVV @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0
): LottieLikeSmileWidget(context, attrs, defStyleAttr), IWidget, LikeManager.LikeListener {
    /**
     * Set only in onBind, so onUnbind, clicks and like updates must come after a bind or they
     * throw.
     */
    private lateinit var mContentEntity: ContentEntity
    private lateinit var mArticle: Article
    private var mUiEventHandler: UiEventHandler? = null
    /**
     * Stays true until onParseValueFinished reads "show_empty_text"; it is passed to every
     * refreshLikeState call made after that.
     */
    private var mShowEmptyText = true

    init {
        // The same dimension is used for width and height, so the Lottie view is square.
        val size = ResUtils.getDimensionPixelSize(
            R.dimen.infoflow_humor_card_lottie_size
        )
        setLottieViewSize(size, size)
        setTextSize(14f)
        enableCountAnim = false
        setOnClickListener { onLikeClick(it) }
    }

    override fun onBind(data: ContentEntity, bindArgs: BindArgs?, base: ViewBase?) {
        mContentEntity = data
        // bizData must be an Article, or the cast throws ClassCastException.
        mArticle = data.bizData as Article
        refreshLikeState(
            mArticle.hasLike, mArticle.like_count.toLong(),
            false, mShowEmptyText
        )
        // Registers under this article's id so like changes made elsewhere reach onLikeUpdate;
        // onUnbind removes it with the same id.
        LikeManager.getInstance().addListener(mArticle.id, this)
    }

    override fun onUnbind() {
        // Uses the id of the article from the most recent onBind.
        LikeManager.getInstance().removeListener(mArticle.id, this)
    }

    override fun onThemeChanged() {
        onThemeChange()
    }

    override fun onViewAttachedToWindow() {

    }

    override fun onViewDetachedFromWindow() {

    }

    override fun setUIHandler(uiEventHandler: UiEventHandler?) {
        mUiEventHandler = uiEventHandler
    }

    override fun processCommand(command: Int, args: EventParams?, result: EventParams?): Boolean {
        return false
    }

    private fun onLikeClick(v: View) {
        // Toggles the state held in the Article itself: like_count 5 with hasLike false becomes 6
        // and true, and a second click returns it to 5 and false.
        if (mArticle.hasLike) {
            mArticle.like_count -= 1
            mArticle.hasLike = false
        } else {
            mArticle.like_count += 1
            mArticle.hasLike = true
        }
        refreshLikeState(
            mArticle.hasLike, mArticle.like_count.toLong(),
            false, mShowEmptyText
        )
        // tell the card handler that the like state was toggled
        mUiEventHandler?.let {
            val params = EventParams.obtain()
            params.put(ContentKeys.KEY_CONTENT_ENTITY, mContentEntity)
            // params is recycled right after handleEvent returns, so the handler must not keep a
            // reference to it.
            it.handleEvent(284, params, null)
            params.recycle()
        }
    }

    override fun onLikeUpdate(
        articleId: String?,
        isLiked: Boolean,
        likeNum: Long
    ) {
        // articleId is not checked here; the registration key is what limits updates to this
        // article. When the count and flag already match, nothing is redrawn or posted. For
        // example, a repeat update of 6/true after a local click to 6/true is ignored.
        if (mArticle.like_count != likeNum.toInt()
            || mArticle.hasLike != isLiked) {
            mArticle.like_count = likeNum.toInt()
            mArticle.hasLike = isLiked
            refreshLikeState(
                mArticle.hasLike, mArticle.like_count.toLong(),
                false, mShowEmptyText
            )
            // Posted only on a real change, with the bound entity, so other views of the same
            // content can refresh.
            NotificationCenter.getInstance().post(Notification2(
                NotificationType.LIKE_STATE_CHANGED, mContentEntity))
        }
    }

    override fun onParseValueFinished(dataStr: String?) {
        // Null or empty data leaves mShowEmptyText and the theme as they were.
        if (TextUtils.isEmpty(dataStr)) {
            return
        }
        // Malformed JSON throws JSONException, which is not caught here.
        val obj = JSONObject(dataStr)
        // Missing keys fall back to true for empty text and false for the immerse white theme.
        mShowEmptyText =
            obj.optBoolean("show_empty_text", true)
        applyImmerseWhiteTheme(
            obj.optBoolean(
                "immerse_white_theme",
                false
            )
        )
    }
}
