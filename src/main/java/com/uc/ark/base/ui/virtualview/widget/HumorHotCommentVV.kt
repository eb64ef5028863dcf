/*
 * Shows one hot comment inside a feed card: an avatar and name, a like widget, a tag icon, up to
 * two lines of text, and an optional image with a GIF or video marker. The init block creates
 * every child view and applies one ConstraintSet. onBind then fills the children from the entity's
 * Article and its comment_info, and hides the whole view when either is missing. Taps on the like
 * widget change the comment's like count locally and send event 301 to the UI handler, while taps
 * on the card send event 285. While the view is attached it listens for COMMENT_LIKE_UPDATE
 * notifications and copies a matching like state into the comment held by the last onBind, and
 * onThemeChanged recolours the children and the shared drawables.
 */
package com.uc.ark.base.ui.virtualview.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.airbnb.lottie.BuiltinParams
import com.mini.browser.R
import com.tmall.wireless.vaf.virtualview.core.ViewBase
import com.uc.ark.base.netimage.AvatarImageView
import com.uc.ark.base.ui.virtualview.IWidget
import com.uc.ark.data.biz.ContentEntity
import com.uc.ark.extend.subscription.module.wemedia.card.LottieLikeSmileWidget
import com.uc.ark.sdk.components.card.model.Article
import com.uc.ark.sdk.components.card.model.CommentInfo

import gj.BindArgs
import gj.UiEventHandler
import h30.DimenUtils
import ij.ResUtils
import tj.ContentKeys
import imageloader.ImageLoader
import q30.StringUtils2
import notification.NotificationListener
import notification.NotificationCenter
import notification.NotificationType
import wj.EventParams
import imagetag.ImageConfig.ImageTag
import imagelistener.ImageLoadListener as ImageLoadingListener
import ui.FunctionClickListener

import kotlin.math.max

class HumorHotCommentVV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), IWidget {
    /**
     * Upper bounds in pixels for the comment image. onBind shrinks a larger image until both sides
     * fit within these two limits, keeping its aspect ratio, and never enlarges a smaller one.
     */
    private val mImageXaxHeight = ResUtils.getDimenInt(R.dimen.infoflow_humor_hot_comment_image_max_height)

    private val mImageMaxWidth = ResUtils.getDimenInt(R.dimen.infoflow_humor_hot_comment_image_max_width)

    private val mAvatarView: AvatarImageView
    private val mAnchorNameTextView: TextView
    private val mLottieLikeWidget: LottieLikeSmileWidget
    private val mTagView: ImageView
    private val mCommentView: TextView
    private val mCommentImageView: ImageView
    private val mCommentImageGifTag: TextView
    private val mCommentVideoTag: ImageView
    private val mImageDefaultDrawable: GradientDrawable
    private val mBackgroundDrawable: GradientDrawable
    /**
     * Set by onBind and cleared by onUnbind. mArticle is sent with the attach event, and like
     * notifications are matched against mCommentInfo.
     */
    private var mArticle: Article? = null
    private var mCommentInfo: CommentInfo? = null
    /**
     * Receives every event this view sends. It stays null until setUIHandler is called, and each
     * send is skipped while it is null.
     */
    private var mUIEventHandler: UiEventHandler? = null
    /**
     * Registered in onViewAttachedToWindow and removed in onViewDetachedFromWindow, so updates
     * arrive only while the view is attached.
     */
    private val mArkNotify: NotificationListener
    override fun onParseValueFinished(viewId: String) {}
    /**
     * A null entity, or bizData that is not an Article, hides the view and returns early, so
     * mArticle and mCommentInfo keep whatever an earlier bind stored.
     */
    override fun onBind(entity: ContentEntity?, bindArgs: BindArgs?, viewBase: ViewBase) {
        // 校验是否有热门评论
        if (entity?.bizData !is Article) {
            visibility = View.GONE
            return
        }
        val article = entity.bizData as Article

        // 校验热门评论数据有效性。 无数据就隐藏
        val hotComment = article.comment_info

        if (hotComment == null) {
            visibility = View.GONE
            return
        }
        // Needed because onUnbind or an earlier empty bind may have left this reused view GONE.
        visibility = View.VISIBLE
        mArticle = article
        mCommentInfo = hotComment
        // When cp_info is null, the avatar and name are not touched and keep whatever the previous
        // bind showed in this reused view.
        if (hotComment.cp_info != null) {
            mAvatarView.loadAvatar(hotComment.cp_info.head_url)
            mAnchorNameTextView.text = hotComment.cp_info.name
        }
        // already_like is a Long, and only the value 1 counts as liked.
        mLottieLikeWidget.refreshLikeState(hotComment.already_like == 1L, hotComment.like, false)
        mCommentView.text = hotComment.content
        // Only the first entry of images is shown. A null or empty list gives no image, and the
        // else branch below hides the image and both markers.
        val commentImage = if (article.comment_info != null && article.comment_info.images?.isEmpty() == false) article.comment_info.images[0] else null
        if (commentImage != null && StringUtils2.isNotEmpty(commentImage.url)) {
            // data_type 1 shows the play marker and never the GIF label. Any other type shows the
            // GIF label only when the image type is exactly "gif".
            if (1 == hotComment.data_type) {
                mCommentVideoTag.visibility = View.VISIBLE
                mCommentImageGifTag.visibility = View.GONE
            } else {
                mCommentVideoTag.visibility = View.GONE
                mCommentImageGifTag.visibility = if ("gif" == commentImage.type) View.VISIBLE else View.GONE
            }
            mCommentImageView.visibility = VISIBLE
            // Example: with a 300 px height limit and a 200 px width limit, a 600×300 (h×w) image
            // gives scale = max(600/300, 300/200) = 2.0, so it loads at h=300, w=150. toInt
            // truncates any fraction.
            var h = commentImage.height
            var w = commentImage.width
            if (h > mImageXaxHeight || w > mImageMaxWidth) {
                val scale = max((h.toFloat() / mImageXaxHeight), (w.toFloat() / mImageMaxWidth))
                w = (w / scale).toInt()
                h = (h / scale).toInt()
            }
            // The placeholder and the error image are the same grey default drawable.
            // onThemeChanged compares against that exact object to tell a real image from the
            // placeholder.
            val request = ImageLoader.request(context, commentImage.url)
            request.resize(w, h)
            request.tag(ImageTag.TAG_THUMBNAIL)
            request.placeholder(mImageDefaultDrawable)
            request.error(mImageDefaultDrawable)
            request.into(mCommentImageView, ImageLoadListener())
        } else {
            mCommentImageGifTag.visibility = GONE
            mCommentVideoTag.visibility = GONE
            mCommentImageView.visibility = GONE
        }
        // The listener is replaced on every bind and captures this bind's hotComment and entity.
        // It flips the like state on the comment object first, so the widget updates at once, and
        // then reports event 301 with the entity.
        mLottieLikeWidget.setOnClickListener {
            if (hotComment.already_like == 1L) {
                hotComment.like -= 1L
                hotComment.already_like = 0L
            } else {
                hotComment.like += 1L
                hotComment.already_like = 1L
            }
            mLottieLikeWidget.refreshLikeState(hotComment.already_like == 1L, hotComment.like)
            mUIEventHandler?.run {
                val args = EventParams.obtain()
                args.put(ContentKeys.KEY_CONTENT_ENTITY, entity)
                handleEvent(301, args, null)
                // Params come from a pool and are recycled right after handleEvent, so the
                // handler must not keep args.
                args.recycle()
            }
        }
        // A tap anywhere on the card sends event 285 with the entity and a click-from value of
        // "13". Like the like event, its params are recycled right after handleEvent returns.
        setOnClickListener(FunctionClickListener {
            mUIEventHandler?.run {
                val args = EventParams.obtain()
                args.put(ContentKeys.KEY_CONTENT_ENTITY, entity)
                args.put(ContentKeys.KEY_CLICK_FROM, "13")
                handleEvent(285, args, null)
                args.recycle()
            }
        })
    }

    /**
     * Clearing mCommentInfo means later like notifications no longer match this view. Clearing
     * mArticle stops the attach event from being sent.
     */
    override fun onUnbind() {
        visibility = GONE
        mCommentInfo = null
        mArticle = null
    }

    /**
     * Re-reads every theme colour and drawable. It also sets the background and padding, so the
     * card has no rounded background until this runs at least once.
     */
    override fun onThemeChanged() {
        mAvatarView.onThemeChanged()
        val textColor = ResUtils.getColor(context, "default_gray")
        mAnchorNameTextView.setTextColor(textColor)
        mLottieLikeWidget.onThemeChange()
        mCommentView.setTextColor(textColor)
        mTagView.setImageDrawable(ResUtils.getDrawable("humor_hot_comment_tag.png", null))
        mBackgroundDrawable.setColor(ResUtils.getColor(context, "default_background_gray"))
        background = mBackgroundDrawable
        // Top padding is zero because the avatar and like widget add the top gap themselves as
        // constraint margins.
        val padding = ResUtils.getDimenInt(R.dimen.infoflow_humor_hot_comment_padding)
        setPadding(padding, 0, padding, padding)
        mImageDefaultDrawable.setColor(ResUtils.getColor(context, "default_gray10"))
        mCommentVideoTag.setImageDrawable(ResUtils.getDrawable("infoflow_play_btn_large.svg", null))
        // Only a loaded image is re-tinted here. The grey placeholder has already been recoloured
        // through setColor above.
        if (mCommentImageView.drawable != null && mCommentImageView.drawable != mImageDefaultDrawable) {
            ResUtils.transformDrawable(mCommentImageView.drawable)
            mCommentImageView.invalidate()
        }
    }

    /**
     * Handles no commands. Returning false for every code tells the caller nothing was consumed.
     */
    override fun processCommand(code: Int, arg1: EventParams?, arg2: EventParams?): Boolean = false

    /**
     * Registers for like updates and, if an article is bound, sends event 354 with it through
     * pooled params that are recycled after handleEvent.
     */
    override fun onViewAttachedToWindow() {
        val notificationCenter = NotificationCenter.getInstance()
        notificationCenter.register(NotificationType.COMMENT_LIKE_UPDATE, mArkNotify)
        mArticle?.run {
            val params = EventParams.obtain()
            params.put(ContentKeys.KEY_ARTICLE, this)
            mUIEventHandler?.handleEvent(354, params, null)
            params.recycle()
        }
    }

    override fun onViewDetachedFromWindow() {
        // Removes mArkNotify from every notification type, not only COMMENT_LIKE_UPDATE.
        NotificationCenter.getInstance().unregisterAll(mArkNotify)
    }

    override fun setUIHandler(handler: UiEventHandler?) {
        mUIEventHandler = handler
    }

    /**
     * Applies the theme transform to each newly loaded image, as onThemeChanged does for an image
     * already on screen.
     */
    class ImageLoadListener : ImageLoadingListener() {
        override fun onLoadComplete(url: String?, view: View?, drawable: Drawable, bitmap: Bitmap?): Boolean {
            ResUtils.transformDrawable(drawable)
            return false
        }
    }

    /**
     * Builds the semi-transparent black rounded rectangle drawn behind the "GIF" label.
     */
    private fun createGifTagDrawable(): Drawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(Color.parseColor("#7F000000"))
        gradientDrawable.cornerRadius = ResUtils.getDimen(R.dimen.infoflow_humor_hot_comment_gif_tag_radius)
        return gradientDrawable
    }

    /**
     * 构造函数
     */
    init {
        // Collects the constraints for every child created below. They are applied to this layout
        // once, after the last child is added.
        val set = ConstraintSet()
        val padding = ResUtils.getDimenInt(R.dimen.infoflow_humor_hot_comment_padding)
        val iconSize = ResUtils.getDimenInt(R.dimen.infoflow_humor_hot_comment_avatar_size)

        // area avatar
        mAvatarView = AvatarImageView(context, null)
        mAvatarView.id = R.id.iv_avatar
        mAvatarView.measuredWidth = iconSize
        addView(mAvatarView)
        set.constrainHeight(R.id.iv_avatar, iconSize)
        set.constrainWidth(R.id.iv_avatar, iconSize)
        // The avatar sits at the parent's left edge, one padding below the top. Its horizontal gap
        // comes from the view padding set in onThemeChanged.
        set.connect(R.id.iv_avatar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.iv_avatar, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, padding)

        // area name
        mAnchorNameTextView = TextView(context)
        mAnchorNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        mAnchorNameTextView.gravity = Gravity.CENTER_VERTICAL
        mAnchorNameTextView.id = R.id.tv_anchor_name
        mAnchorNameTextView.setSingleLine()
        // BuiltinParams.initTypefaces() is called before BuiltinParams.titleTypeface is read, in this order.
        BuiltinParams.initTypefaces()
        mAnchorNameTextView.typeface = BuiltinParams.titleTypeface
        mAnchorNameTextView.ellipsize = TextUtils.TruncateAt.END
        mAnchorNameTextView.maxWidth = DimenUtils.dpToPx(140f)
        addView(mAnchorNameTextView)
        set.constrainHeight(R.id.tv_anchor_name, ViewGroup.LayoutParams.WRAP_CONTENT)
        set.constrainWidth(R.id.tv_anchor_name, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Tying the name's top and bottom to the avatar centres it vertically against the avatar,
        // with a fixed gap to its right.
        set.connect(R.id.tv_anchor_name, ConstraintSet.LEFT, R.id.iv_avatar, ConstraintSet.RIGHT, ResUtils.getDimenInt(R.dimen.iflow_video_card_bottom_bar_avatar_margin))
        set.connect(R.id.tv_anchor_name, ConstraintSet.TOP, R.id.iv_avatar, ConstraintSet.TOP)
        set.connect(R.id.tv_anchor_name, ConstraintSet.BOTTOM, R.id.iv_avatar, ConstraintSet.BOTTOM)

        //area like icon
        mLottieLikeWidget = LottieLikeSmileWidget(context, null, 0, true)
        mLottieLikeWidget.setId(R.id.lottie_like_icon_id)
        val lottieLikeWidgetSize = ResUtils.getDimenInt(R.dimen.infoflow_humor_hot_comment_lottie_size)
        mLottieLikeWidget.setLottieViewSize(lottieLikeWidgetSize, lottieLikeWidgetSize)
        mLottieLikeWidget.setTextSize(12f)
        mLottieLikeWidget.enableCountAnim = false
        addView(mLottieLikeWidget)
        set.constrainHeight(R.id.lottie_like_icon_id, ViewGroup.LayoutParams.WRAP_CONTENT)
        set.constrainWidth(R.id.lottie_like_icon_id, ViewGroup.LayoutParams.WRAP_CONTENT)
        set.connect(R.id.lottie_like_icon_id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(R.id.lottie_like_icon_id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, padding)

        // area tag
        mTagView = ImageView(context)
        mTagView.setId(R.id.iv_tip)
        addView(mTagView)
        set.constrainHeight(R.id.iv_tip, ResUtils.getDimenInt(R.dimen.infoflow_humor_hot_comment_tag_height))
        set.constrainWidth(R.id.iv_tip, ResUtils.getDimenInt(R.dimen.infoflow_humor_hot_comment_tag_width))
        // The tag icon sits just left of the like widget, at the very top of the parent with no
        // top margin.
        set.connect(R.id.iv_tip, ConstraintSet.RIGHT, R.id.lottie_like_icon_id, ConstraintSet.LEFT, ResUtils.getDimenInt(R.dimen.infoflow_humor_hot_comment_small_padding))
        set.connect(R.id.iv_tip, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

        // area comment content
        mCommentView = TextView(context)
        mCommentView.id = R.id.tv_comment
        mCommentView.maxLines = 2
        mCommentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        mCommentView.ellipsize = TextUtils.TruncateAt.END
        addView(mCommentView)
        // MATCH_CONSTRAINT makes the text span from the parent's left edge to its right edge, two
        // lines at most, and the text sits below the avatar row.
        set.constrainWidth(R.id.tv_comment, ConstraintSet.MATCH_CONSTRAINT)
        set.constrainHeight(R.id.tv_comment, ViewGroup.LayoutParams.WRAP_CONTENT)
        set.connect(R.id.tv_comment, ConstraintSet.TOP, R.id.iv_avatar, ConstraintSet.BOTTOM, ResUtils.getDimenInt(R.dimen.infoflow_humor_hot_comment_text_margin))
        set.connect(R.id.tv_comment, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.tv_comment, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)

        // area comment image
        mCommentImageView = ImageView(context)
        mCommentImageView.id = R.id.iv_comment_image
        // Keeps the image's aspect ratio when the view is sized around the resized bitmap from
        // onBind.
        mCommentImageView.adjustViewBounds = true
        addView(mCommentImageView)
        set.constrainHeight(R.id.iv_comment_image, ViewGroup.LayoutParams.WRAP_CONTENT)
        set.constrainWidth(R.id.iv_comment_image, ViewGroup.LayoutParams.WRAP_CONTENT)
        set.connect(R.id.iv_comment_image, ConstraintSet.TOP, R.id.tv_comment, ConstraintSet.BOTTOM, ResUtils.getDimenInt(R.dimen.infoflow_humor_hot_comment_text_margin))
        set.connect(R.id.iv_comment_image, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)

        // area GIF tag
        mCommentImageGifTag = TextView(context)
        mCommentImageGifTag.id = R.id.gif_tag
        mCommentImageGifTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        mCommentImageGifTag.setTextColor(ResUtils.getColor("default_title_white", null))
        mCommentImageGifTag.background = createGifTagDrawable()
        addView(mCommentImageGifTag)
        mCommentImageGifTag.text = "GIF"
        set.constrainHeight(R.id.gif_tag, ViewGroup.LayoutParams.WRAP_CONTENT)
        set.constrainWidth(R.id.gif_tag, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The GIF label is pinned to the image's bottom-right corner.
        set.connect(R.id.gif_tag, ConstraintSet.RIGHT, R.id.iv_comment_image, ConstraintSet.RIGHT)
        set.connect(R.id.gif_tag, ConstraintSet.BOTTOM, R.id.iv_comment_image, ConstraintSet.BOTTOM)

        // area comment video tag
        mCommentVideoTag = ImageView(context)
        mCommentVideoTag.id = R.id.video_tag
        val smallPlaySize = ResUtils.getDimenInt(R.dimen.infoflow_humor_hot_comment_video_tag_size)
        addView(mCommentVideoTag)
        set.constrainHeight(R.id.video_tag, smallPlaySize)
        set.constrainWidth(R.id.video_tag, smallPlaySize)
        // Tying all four sides to the image centres the fixed-size play marker over it.
        set.connect(R.id.video_tag, ConstraintSet.LEFT, R.id.iv_comment_image, ConstraintSet.LEFT)
        set.connect(R.id.video_tag, ConstraintSet.TOP, R.id.iv_comment_image, ConstraintSet.TOP)
        set.connect(R.id.video_tag, ConstraintSet.RIGHT, R.id.iv_comment_image, ConstraintSet.RIGHT)
        set.connect(R.id.video_tag, ConstraintSet.BOTTOM, R.id.iv_comment_image, ConstraintSet.BOTTOM)
        // Writes the collected constraints into the children's layout params. Clearing the stored
        // set afterwards means no other set is applied to them at layout time.
        set.applyTo(this)
        setConstraintSet(null)

        // init drawable
        mImageDefaultDrawable = GradientDrawable()
        mImageDefaultDrawable.setSize(width, width)
        mBackgroundDrawable = GradientDrawable()
        mBackgroundDrawable.cornerRadius = ResUtils.getDimen(R.dimen.infoflow_humor_hot_comment_background_radius)
        mBackgroundDrawable.shape = GradientDrawable.RECTANGLE

        // init listener
        mArkNotify = NotificationListener { notification ->
            if (notification.id == NotificationType.COMMENT_LIKE_UPDATE) {
                val input = notification.data as CommentInfo
                val item = mCommentInfo
                if (item != null
                        && StringUtils2.isEqual(item.comment_id, input.comment_id)
                        && StringUtils2.isEqual(item.comment_ref_id, input.comment_ref_id)) {
                    // The new state is copied into the bound comment, so the next tap on the like
                    // widget toggles from the updated values rather than the stale ones.
                    item.already_like = input.already_like
                    item.like = input.like
                    val isLike = input.already_like == 1L
                    val likeNum = input.like
                    mLottieLikeWidget.refreshLikeState(isLike, likeNum)
                }
            }
        }
    }
}
