/*
 * Runs a camera step as a `Callable`: kind 0 reads details of `observer.photoUri`, and any other
 * kind creates a new image Uri.
 */
package photocapture

import com.valraren.tda.core.activityresult.PhotoCaptureObserver
import java.util.concurrent.Callable

class PhotoCaptureTask(
    private val observer: PhotoCaptureObserver,
    private val kind: Int
) : Callable<Any> {

    override fun call(): Any = when (kind) {
        0 -> observer.cameraUtils.getPhotoDetails(observer.photoUri)
        else -> observer.cameraUtils.createImageUri()
    }
}
