/*
 * Runs MainActivity once under Robolectric as a test. It prints the fragment the activity ends on,
 * then a tree of its visible views, one per line, indented two spaces per level.
 */
package launch

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meldatro.apps.onepagenote.ui.main.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start command: Robolectric hosts MainActivity (create, start, resume) and this prints what its main screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun launch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Ten rounds of draining the main looper with a 50 ms pause, about half a second in all,
        // let work that arrives late reach the screen before printing.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        println("MainActivity shows: ${activity.currentFragment?.javaClass?.simpleName}")
        show(activity.window.decorView, "")
    }

    private fun show(view: View, indent: String) {
        // isShown is false when the view or any ancestor is hidden, so a hidden view's whole
        // subtree is skipped.
        if (!view.isShown) return
        // Only a TextView, or a subclass such as a Button, with non-empty text gets a quoted
        // label.
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
    }
}
