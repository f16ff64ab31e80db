/*
 * Turns Activity results for two flows into state updates on the given observer. For a document
 * pick, an OK result is parsed through `fileUtils` inside a `Single`, and `PickerResultConsumer`
 * receives the outcome; any other result code sets `PickerState.Loading`. For a photo capture,
 * true loads details of the photo at `observer.photoUri` through `PhotoCaptureTask` and
 * `PhotoCaptureHandler`, while false discards that photo. The observer and result types must match
 * the kind, since the casts at the top of each branch throw otherwise.
 */
package photocapture

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.core.activityresult.ActivityResultObserver
import com.valraren.tda.core.activityresult.BasePickerObserver
import com.valraren.tda.core.activityresult.PhotoCaptureObserver
import io.reactivex.Single

// kind 0 handles a document picker result, any other kind a photo capture result.
class ActivityResultHandler(
    private val observer: ActivityResultObserver,
    private val kind: Int
) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> {
                observer as BasePickerObserver
                result as ActivityResult
                // A cancelled or failed pick sets `Loading` rather than `Failure`.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // A null result Intent is replaced by an empty one.
                    // PickerResultConsumer kind 0 gets the pair and kind 1 gets errors.
                    val disposable = Single.fromCallable {
                        observer.fileUtils.parsePickResult(data ?: Intent())
                    }
                        .logSingleErrors(observer.session)
                        .applySingleSchedulers(observer.context)
                        .subscribe(PickerResultConsumer(observer, 0), PickerResultConsumer(observer, 1))
                    // The subscription is held in `observer.disposables` instead of being dropped
                    // after this call.
                    observer.disposables.add(disposable)
                } else {
                    observer.resultState.value = PickerState.Loading
                }
            }

            else -> {
                observer as PhotoCaptureObserver
                if (result as Boolean) {
                    // `PhotoCaptureTask` kind 0 reads the photo at `observer.photoUri`, so that
                    // Uri must have been set before the camera ran.
                    val disposable = Single.fromCallable(PhotoCaptureTask(observer, 0))
                        .logSingleErrors(observer.session)
                        .applySingleSchedulers(observer.context)
                        .subscribe(PhotoCaptureHandler(observer, 0), PhotoCaptureHandler(observer, 1))
                    observer.disposables.add(disposable)
                } else { // User cancelled the PhotoCapture action.
                    observer.resultState.value = PhotoCaptureState.Loading
                    // The photo is deleted before `photoUri` is cleared, because `deletePhoto`
                    // needs the Uri.
                    observer.cameraUtils.deletePhoto(observer.photoUri)
                    observer.resultState.value = PhotoCaptureState.Idle
                    observer.photoUri = null
                }
            }
        }
    }


}
