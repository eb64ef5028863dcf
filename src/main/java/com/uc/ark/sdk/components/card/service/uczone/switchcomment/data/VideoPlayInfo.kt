package com.uc.ark.sdk.components.card.service.uczone.switchcomment.data

import androidx.annotation.Keep

/**
 * One playable stream of a comment video.
 */
@Keep
class VideoPlayInfo {
    var url: String? = null
}
