package photo.events

/**
 * A place edit-photo results are sent through (EditPhotoViewModel emits the saved path).
 */
interface PhotoEventChannel
