package photo.events

/**
 * A place edit-photo results are collected from (EditPhotoEvents.events, collected by the screen
 * that opened the editor).
 */
interface PhotoEventSource
