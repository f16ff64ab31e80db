package kotlin.collections.builders

/**
 * A set of map entries whose membership check goes through [containsEntry].
 *
 * @param E the type of elements contained in this set.
 * @param K the type of the entries' keys.
 * @param V the type of the entries' values.
 */
internal abstract class a_2<E : Map.Entry<K, V>, K, V> internal constructor() : AbstractMutableSet<E>() {
    /** Removes the entry from this set */
    override fun remove(element: E): Boolean = super.remove(element)

    /** Checks if an entry exists in this set */
    final override fun contains(element: E): Boolean = containsEntry(element)

    /**
     * contains is final and delegates here, so subclasses define membership only through this
     * method, which accepts any Map.Entry.
     */
    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean
}
