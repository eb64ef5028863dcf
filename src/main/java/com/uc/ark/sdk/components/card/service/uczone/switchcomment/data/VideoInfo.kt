/*
 * Holds one video's player, poster with its size, duration and play-info list; numbers default to
 * zero.
 */
package com.uc.ark.sdk.components.card.service.uczone.switchcomment.data

import androidx.annotation.Keep

@Keep
class VideoInfo {
    var player: String? = null
    var poster: String? = null
    var poster_width: Int = 0
    var poster_height: Int = 0
    var duration: Int = 0
    var infos: List<VideoPlayInfo>? = null
}
