/*
 * Immutable value type of metadata fields; legalEntity, domain, sc, eventType and quality may be
 * null.
 */
package tracking.metadata

data class MetadataParams(
    val version: Int,
    val market: String,
    val legalEntity: Int?,
    val domain: String?,
    val service: String,
    val module: String,
    val sc: Int?,
    val eventType: String?,
    val quality: String?,
    val ingestionType: String
)
