/*
 * Bundles a destination id with optional category and category details filters.
 */
package app.destinations.query

data class DestinationsQueryBundle(val destinationId: String, val category: String? = null, val categoryDetails: String? = null)
