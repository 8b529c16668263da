/*
 * A mutable holder for one font's display name, file name and selection flag.
 */
package com.meldatro.apps.onepagenote.data

/** One entry of res/raw/font; select is 1 for the chosen font. */
class FontData {
    var name: String? = null
    var file: String? = null
    var select: Int = 0
}
