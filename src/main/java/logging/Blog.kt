/*
 * Writes debug lines under the tag Blog.
 */
package logging

import android.util.Log

/** The app's debug logger. */
object Blog {
    @JvmStatic
    fun log(message: String, vararg args: Any?) {
        // With no arguments the message is not formatted, so a stray % in it cannot throw.
        Log.d("Blog", if (args.isEmpty()) message else String.format(message, *args))
    }
}
