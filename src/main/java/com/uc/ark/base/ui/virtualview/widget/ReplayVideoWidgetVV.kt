/*
 * Adds optional automatic replay to the video widget: when the style's replay flag is on, a
 * finished video starts playing again. The triggerReplay flag marks a replay in progress, so
 * showLoadingView keeps the loading view hidden for it. Attaching a video, binding, detaching and
 * player event 1004 all clear the flag. With replay off, every call passes straight to the
 * superclass.
 */
package com.uc.ark.base.ui.virtualview.widget

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.tmall.wireless.vaf.virtualview.core.ViewBase
import com.uc.ark.data.biz.ContentEntity
import com.uc.ark.sdk.components.card.model.Article
import media.VideoPlayer
import gj.BindArgs
import org.json.JSONException
import org.json.JSONObject

/**
 * @ClassName ReplayVideoWidgetVV
 * @Description 自动重播的视频
 */
class ReplayVideoWidgetVV(context: Context) : VideoWidgetVV(context) {
    private var triggerReplay: Boolean = false
    private var mArticle: Article? = null
    private var enableReplay: Boolean = false

    /**
     * Does nothing unless replay is enabled, so the flag stays false when the style turns replay
     * off.
     */
    private fun triggerReplay(show: Boolean) {
        if (enableReplay) {
            triggerReplay = show
        }
    }

    override fun onAttachVideo(videoView: View?) {
        super.onAttachVideo(videoView)
        triggerReplay(false)
    }

    override fun onBind(contentEntity: ContentEntity?, bindArgs: BindArgs?, viewBase: ViewBase?) {
        super.onBind(contentEntity, bindArgs, viewBase)
        mArticle = contentEntity?.bizData as? Article
        triggerReplay(false)
    }

    override fun onParseValueFinished(styleValue: String?) {
        super.onParseValueFinished(styleValue)
        try {
            if (!TextUtils.isEmpty(styleValue)) {
                val jSONObject = JSONObject(styleValue!!)
                // optBoolean returns false when the key is absent, so replay is off by default.
                enableReplay = jSONObject.optBoolean("replay")
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * With replay disabled, finishing playback does nothing here and the superclass method is not
     * called.
     */
    override fun onPlayFinish() {
        if (enableReplay) {
            triggerReplay(true)
            playVideo()
        }
    }

    override fun onPlayerEvent(videoPlayer: VideoPlayer?, event: Int, arg1: Int, args: Any?) {
        super.onPlayerEvent(videoPlayer, event, arg1, args)
        if (event == 1004) {
            triggerReplay(false)
        }
    }

    override fun onViewDetachedFromWindow() {
        triggerReplay(false)
    }

    /**
     * During a replay the loading view is forced hidden, whatever show asks for.
     */
    override fun showLoadingView(show: Boolean) {
        if (enableReplay) {
            if (triggerReplay) {
                super.showLoadingView(false)
            } else {
                super.showLoadingView(show)
            }
        } else {
            super.showLoadingView(show)
        }
    }

}
