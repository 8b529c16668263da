/*
 * Pairs each row's data with its view type; Builder.item is one shared factory that Java callers
 * reach as a static field.
 */
package recycler

/** Makes adapter rows: the data plus its view type (1 page, 2 group, 3 font, 4 viewer). */
class ItemFactory {

    class Item(val data: Any?, val type: Int)

    fun create(data: Any?, type: Int): Item = Item(data, type)

    object Builder {
        @JvmField
        val item = ItemFactory()
    }
}
