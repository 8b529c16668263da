/*
 * Listens to one application's activity lifecycle and keeps the activity most recently created or
 * resumed. The value is cleared when that activity is destroyed, so getCurrent can return null.
 */
package tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Remembers the activity in front. */
object ActivityTracker : Application.ActivityLifecycleCallbacks {

    private var current: Activity? = null
    private var registered: Application? = null

    fun getCurrent(): Activity? = current

    /** Registers once per application (a new application starts with no current activity). */
    fun register(app: Application) {
        // Registering the same application again does nothing, so callbacks are never added twice.
        if (registered === app) return
        // Detaches from any previous application first, so that application's activities stop
        // changing current.
        registered?.unregisterActivityLifecycleCallbacks(this)
        registered = app
        current = null
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = activity
    }

    override fun onActivityResumed(activity: Activity) {
        current = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the tracked activity clears the value; destroying an older activity behind it
        // leaves current as it is.
        if (current === activity) current = null
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
