/*
 * Holds the cropped image's URI as a string, for edit-photo events.
 */
package photo.events

data class EditPhotoEventData(val croppedImageUri: String)
