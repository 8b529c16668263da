/*
 * A single process-wide slot: each hold call overwrites the previous value, and only hold can
 * change it.
 */
package support

/** Keeps the last result handed to it. */
object ResultHolder {
    var value: Any? = null
        private set

    fun hold(value: Any?) {
        this.value = value
    }
}
