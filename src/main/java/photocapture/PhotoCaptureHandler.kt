/*
 * Applies a photo step's outcome to a `PhotoCaptureObserver` by kind. Kind 0 publishes the
 * captured `FileData` and clears `photoUri`. Kind 2 stores a new Uri and starts the camera with
 * it. Kind 1 and any other kind pass a `Throwable` to `handleError`.
 */
package photocapture

import android.net.Uri
import com.valraren.tda.core.activityresult.PhotoCaptureObserver
import app.files.FileData
import functions.ActionConsumer

class PhotoCaptureHandler(
    private val observer: PhotoCaptureObserver,
    private val kind: Int
) : ActionConsumer<Any> {

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val fileData = t as FileData
                observer.resultState.value = PhotoCaptureState.CapturedPhoto(fileData)
                observer.photoUri = null
            }

            1 -> {
                val throwable = t as Throwable
                observer.handleError(throwable)
            }

            2 -> {
                val uri = t as Uri
                observer.photoUri = uri
                // If `cameraLauncher` is null, nothing launches, but `photoUri` stays set.
                observer.cameraLauncher?.launch(uri)
            }

            else -> {
                val error = t as Throwable
                observer.handleError(error)
            }
        }
    }
}
