package app.collections

/**
 * Represents an ordered map that links entries in a LinkedHashMap.
 * This extends the functionality by tracking the insertion index of each key.
 */
internal class IndexedLinkedHashMap<K, V> : LinkedHashMap<K, V>() {

    private var nextIndex: Int = 0
    private val keysByIndex = LinkedHashMap<Int, K>()
    private val indexByKey = LinkedHashMap<K, Int>()

    /**
     * Returns the index of the specified key, or -1 if the map does not contain the key.
     *
     * @param key The key to search for.
     * @return The index of the key, or -1 if not found.
     */
    fun indexOf(key: K): Int = indexByKey[key] ?: -1

    /**
     * Resets indexing so the first put after a clear gets index 0 again.
     */
    override fun clear() {
        super.clear()
        nextIndex = 0
        keysByIndex.clear()
        indexByKey.clear()
    }

    /**
     * Each put takes the next index even when the key is already present, so re-putting a key
     * moves it to a new index and leaves its old index mapped in keysByIndex.
     */
    override fun put(key: K, value: V): V? {
        keysByIndex[nextIndex] = key
        indexByKey[key] = nextIndex
        nextIndex += 1
        return super.put(key, value)
    }

    /**
     * Removal is refused so the index maps only change through put and clear.
     */
    override fun remove(key: K): V {
        throw UnsupportedOperationException("IndexedLinkedHashMap is put/clear only")
    }
}
