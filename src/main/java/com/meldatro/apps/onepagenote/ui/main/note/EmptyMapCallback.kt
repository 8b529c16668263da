package com.meldatro.apps.onepagenote.ui.main.note

import g2.a_2
import java.util.HashMap

/**
 * Accepts any map, empty or not, and does nothing with it.
 */
class EmptyMapCallback : a_2 {
    override fun a(map: HashMap<*, *>) {}
}
