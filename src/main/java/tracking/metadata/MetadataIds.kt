/*
 * User and session ids; either one may be null.
 */
package tracking.metadata

interface MetadataIds {
    val userId: String?
    val sessionId: String?
}
