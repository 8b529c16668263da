/*
 * Gives one emptiness test for values of any type; any other type, including numbers and arrays,
 * never counts as empty.
 */
package objects

object ObjectUtils {
    /** null, an empty string and an empty collection or map count as empty. */
    fun isEmpty(o: Any?): Boolean = when (o) {
        null -> true
        is CharSequence -> o.isEmpty()
        is Collection<*> -> o.isEmpty()
        is Map<*, *> -> o.isEmpty()
        else -> false
    }
}
