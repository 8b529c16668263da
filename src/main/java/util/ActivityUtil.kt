package util

import android.app.Activity
import android.content.Intent

/** Opens and closes helper activities by name ("loading" = LoadingActivity). */
object ActivityUtil {

    private val opened = HashMap<String, Activity>()

    fun gotoActivity(activity: Activity, name: String, requestCode: Int) {
        val target = when (name) {
            "loading" -> LoadingActivity::class.java
            else -> return
        }
        activity.startActivityForResult(Intent(activity, target), requestCode)
    }

    fun closeActivity(name: String) {
        opened.remove(name)?.finish()
    }

    /** Called by the helper activities themselves when created and destroyed. */
    fun onOpened(name: String, activity: Activity) {
        opened[name] = activity
    }

    fun onClosed(name: String, activity: Activity) {
        if (opened[name] === activity) opened.remove(name)
    }
}
