/*
 * Plain mutable holder for a commenter's account details; nested objects and the medal list
 * default to null.
 */
package com.uc.ark.sdk.components.card.service.uczone.switchcomment.data

import androidx.annotation.Keep

@Keep
class Account {
    var is_we_media: Boolean = false
    var account_type: String? = null
    var authentication: Authentication? = null
    var medals: List<Medal>? = null
    var master: Master? = null
}
