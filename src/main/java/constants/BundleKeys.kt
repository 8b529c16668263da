/*
 * String keys shared between the side that puts a value and the side that reads it back.
 */
package constants

/** Keys of fragment results and arguments. */
object BundleKeys {
    const val RESULT = "result"
    const val NOTE_INFO = "note_info"
    const val SOURCE_NOTE_INFO = "source_note_info"
}
