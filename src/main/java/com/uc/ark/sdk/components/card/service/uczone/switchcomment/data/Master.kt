/*
 * Master details holder; weight, type and contribute_type default to 0, while info and category
 * default to null.
 */
package com.uc.ark.sdk.components.card.service.uczone.switchcomment.data

import androidx.annotation.Keep

@Keep
class Master {
    var weight = 0
    var type = 0
    var contribute_type = 0
    var info: String? = null
    var category: List<String>? = null
}
