package tracking.metadata

/**
 * Holds all metadata-related data
 */
class MetadataBundle(
    val metadata: IngestionConfig,
    val appParams: AppContext
)
