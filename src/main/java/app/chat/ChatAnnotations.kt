/*
 * Nests an opt-in marker annotation that is kept only in source.
 */
package app.chat

import marker2.OptInMarker

class ChatAnnotations {

    @Retention(AnnotationRetention.SOURCE)
    @OptInMarker
    annotation class ChatOptIn
}
