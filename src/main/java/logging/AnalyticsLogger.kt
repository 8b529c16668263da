/*
 * Records each named event as a single debug line through Blog.
 */
package logging

/** Screen / action events; there is no analytics backend, so they go to the log. */
object AnalyticsLogger {
    @JvmStatic
    fun logEvent(name: String) {
        Blog.log("event : %s", name)
    }
}
