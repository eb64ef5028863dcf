/*
 * Holds one medal's name, info text and categories, plus a weight and level that default to zero.
 */
package com.uc.ark.sdk.components.card.service.uczone.switchcomment.data

import androidx.annotation.Keep

@Keep
class Medal {
    var medal_name: String? = null
    var info: String? = null
    var category: List<String>? = null
    var weight = 0
    var level = 0
}
