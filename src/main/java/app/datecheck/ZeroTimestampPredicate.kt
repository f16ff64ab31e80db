package app.datecheck

/**
 * Date check based on 0 timestamps
 */
object ZeroTimestampPredicate : TimestampPredicate {
    /**
     * Only a timestamp of exactly 0 is stale; every other value counts as fresh.
     */
    override fun isStale(timestamp: Long): Boolean = timestamp == 0L
}
