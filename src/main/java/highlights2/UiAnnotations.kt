/*
 * Groups two opt-in marker annotations, one declared directly and one inside a nested holder
 * class.
 */
package highlights2

import marker2.OptInMarker

class UiAnnotations {
    /**
     * With source retention, the annotation is absent from compiled output.
     */
    @Retention(AnnotationRetention.SOURCE)
    @OptInMarker
    annotation class StableTypeMarker

    class MarkerHolder {
        @Retention(AnnotationRetention.SOURCE)
        @OptInMarker
        annotation class NestedStableMarker
    }
}
