/*
 * Sealed root for photo events, with Idle as a stateless singleton case.
 */
package photo.events

sealed class PhotoEvent {

    object Idle : PhotoEvent()

}
