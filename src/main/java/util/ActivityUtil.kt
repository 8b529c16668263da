/*
 * Tracks helper activities by name, so a close can arrive either before or after the activity
 * exists. An open activity stays in opened until it is closed. A close that finds nothing is
 * parked in pending, and onOpened then finishes the activity at once.
 */
package util

import android.app.Activity
import android.content.Intent

/** Opens and closes helper activities by name ("loading" = LoadingActivity). */
object ActivityUtil {

    private val opened = HashMap<String, Activity>()

    /** Closes asked for before the named activity had registered; it finishes as soon as it does. */
    private val pending = HashSet<String>()

    fun gotoActivity(activity: Activity, name: String, requestCode: Int) {
        val target = when (name) {
            "loading" -> LoadingActivity::class.java
            else -> return
        }
        // Drops a close left over from an earlier run, so the new screen is not finished the
        // moment it opens.
        pending.remove(name)
        activity.startActivityForResult(Intent(activity, target), requestCode)
    }

    fun closeActivity(name: String) {
        val activity = opened.remove(name)
        if (activity == null) pending.add(name) else activity.finish()
    }

    /** Called by the helper activities themselves when created and destroyed. */
    fun onOpened(name: String, activity: Activity) {
        if (pending.remove(name)) activity.finish() else opened[name] = activity
    }

    fun onClosed(name: String, activity: Activity) {
        // The identity check keeps a destroyed older instance from removing a newer one registered
        // under the same name.
        if (opened[name] === activity) opened.remove(name)
    }
}
