package app.datecheck

/**
 * Date checking for local data staleness
 */
interface TimestampPredicate {
    /**
     * Date check should return true only if the timestamp has expired
     * @param timestamp unix timestamp in milliseconds
     * @return true only if the timestamp has expired
     */
    fun isStale(timestamp: Long): Boolean
}
