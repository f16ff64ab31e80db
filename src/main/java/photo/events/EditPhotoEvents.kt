/*
 * One process-wide flow of edit-photo results. With no replay, values emitted before anyone
 * collects are lost.
 */
package photo.events

import kotlinx.coroutines.flow.MutableSharedFlow

object EditPhotoEvents : PhotoEventSource, PhotoEventChannel {

    val events = MutableSharedFlow<EditPhotoEventData>()
}
