package tracking.metadata

/**
 * Ids for user tracking.
 */
class Identity(val metadataIds: MetadataIds) {
    /**
     * The empty companion lets companion extension functions target Identity.
     */
    companion object
}
