package vf

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.uc.ark.base.netimage.AvatarImageView
import com.uc.ark.sdk.components.card.service.uczone.switchcomment.data.CardCommentData
import h30.DimenUtils
import ij.ResUtils
import imageloader.ImageLoader

/** Text size and theme colour names of a comment row; null fields take the builder's defaults. */
class RowConfig(val immerse: Boolean) {
    var textSizeSp: Float? = null
    var nameColor: String? = null
    var textColor: String? = null
}

/** Builds comment rows: the author's avatar and name above the message and an optional picture. */
class RowBuilder(private val context: Context) {
    private var config = RowConfig(false)

    fun config(config: RowConfig): RowBuilder {
        this.config = config
        return this
    }

    /** Fills the unset fields; immerse mode shows light text on the dark immersive page. */
    fun applyDefaults(): RowBuilder {
        config.textSizeSp = config.textSizeSp ?: 14f
        config.nameColor = config.nameColor ?: if (config.immerse) "default_gray25" else "default_gray50"
        config.textColor = config.textColor ?: if (config.immerse) "default_white" else "default_gray"
        return this
    }

    fun build(): CommentRow {
        applyDefaults()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val header = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        val avatarSize = DimenUtils.dp(20f)
        val avatar = AvatarImageView(context, null)
        header.addView(avatar, LinearLayout.LayoutParams(avatarSize, avatarSize))
        val name = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSizeSp!! - 2)
            setPadding(DimenUtils.dp(6f), 0, 0, 0)
            maxLines = 1
        }
        header.addView(name)
        root.addView(header)
        val message = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSizeSp!!)
            setPadding(0, DimenUtils.dp(4f), 0, 0)
            maxLines = 2
        }
        root.addView(message)
        val picture = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = View.GONE
        }
        root.addView(picture, LinearLayout.LayoutParams(DimenUtils.dp(96f), DimenUtils.dp(72f)).apply {
            topMargin = DimenUtils.dp(6f)
        })
        return CommentRow(root, avatar, name, message, picture, config).apply { onThemeChanged() }
    }
}

/** One built row; the row view is also the container that a page hides while it has no comment. */
class CommentRow(
    private val root: LinearLayout,
    private val avatar: AvatarImageView,
    private val name: TextView,
    val message: TextView,
    private val picture: ImageView,
    private val config: RowConfig
) {
    fun view(): View = root

    fun container(): View = root

    /** Shows the comment, or hides the row when there is none; a null picture url hides the picture. */
    fun bind(data: CardCommentData?, pictureUrl: String?) {
        if (data == null) {
            root.visibility = View.GONE
            return
        }
        root.visibility = View.VISIBLE
        name.text = data.user_name
        message.text = data.message
        avatar.loadAvatar(data.user_image)
        if (pictureUrl.isNullOrEmpty()) {
            picture.visibility = View.GONE
        } else {
            picture.visibility = View.VISIBLE
            ImageLoader.request(root.context, pictureUrl).into(picture, null)
        }
    }

    fun onThemeChanged() {
        name.setTextColor(ResUtils.getColor(config.nameColor, null))
        message.setTextColor(ResUtils.getColor(config.textColor, null))
    }
}
