/*
 * A mutable holder of a product's id, title, price and description, all nullable strings.
 */
package com.meldatro.apps.onepagenote.data

/** A store product as kept in the PLAY_STORE_BILLING_INFO pref. */
class ProductDetailsData {
    var productId: String? = null
    var title: String? = null
    var price: String? = null
    var description: String? = null
}
