/*
 * Delegates to Kotlin ==, so two nulls are equal and null never equals a list.
 */
package compare

object ListUtils {
    /** Same size and equal elements in the same order. */
    fun isEqual(a: List<*>?, b: List<*>?): Boolean = a == b
}
