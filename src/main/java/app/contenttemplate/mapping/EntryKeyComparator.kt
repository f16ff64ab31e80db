/*
 * Sorts map entries by Int key, ascending; other element or key types throw.
 */
package app.contenttemplate.mapping

class EntryKeyComparator: java.util.Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        return compareValues((o1 as Map.Entry<*, *>).key as Int,
            (o2 as Map.Entry<*, *>).key as Int)
    }

}
