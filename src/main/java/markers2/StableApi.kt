package markers2

/**
 * Marker for stable API.
 */
@MarkerAnnotation
internal interface StableApi {
    /**
     * Unlike the other markers, StableApi extends no BaseMarker; this holder is its only member.
     */
    class StableApiHolder
}
