package com.valraren.utils

import marker2.OptInMarker

/**
 * This class defines a set of custom annotations.
 */
class AnnotationDefinitions {

    /**
     * This class wraps the set of custom annotations.
     */
    class Annotations {

        /**
         * Source retention means the annotation is discarded on compilation and is never visible
         * to reflection.
         */
        @OptInMarker
        @Retention(AnnotationRetention.SOURCE)
        annotation class ExcludedFromExport

        companion object
    }

}
