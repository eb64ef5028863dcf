/*
 * Holds one comment reply: its ids, author name and image, message, medals, master and
 * authentication data, like and unlike counts, a position and extra JSON; unset fields stay null
 * or zero.
 */
package com.uc.ark.sdk.components.card.service.uczone.switchcomment.data

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
class ReplyData {
    var comment_id: String? = null
    var reply_id: String? = null
    var user_name: String? = null
    var user_image: String? = null
    var message: String? = null
    var medals: List<Medal>? = null
    var master: Master? = null
    var authentication: Authentication? = null
    var unlike: Long = 0
    var like: Long = 0
    var pos: Int = 0
    var extra: JSONObject? = null
}
