/*
 * States of the photo capture flow; `CapturedPhoto` carries the taken photo's file data.
 */
package photocapture

import app.files.FileData

sealed class PhotoCaptureState {

    object Loading : PhotoCaptureState()

    object Idle : PhotoCaptureState()

    data class CapturedPhoto(val photoDetails: FileData) : PhotoCaptureState()
}
