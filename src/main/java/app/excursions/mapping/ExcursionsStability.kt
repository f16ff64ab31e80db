/*
 * A public class whose only member is an empty nested class.
 */
package app.excursions.mapping

public class ExcursionsStability {
    class ExcursionsStabilityMarker
}
