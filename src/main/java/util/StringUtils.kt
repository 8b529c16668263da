/*
 * Treats both null and a zero-length string as empty; a string of spaces is not empty.
 */
package util

object StringUtils {
    @JvmStatic
    fun isEmpty(s: String?): Boolean = s.isNullOrEmpty()
}
