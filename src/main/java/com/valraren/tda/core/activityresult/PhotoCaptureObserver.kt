/*
 * Takes a photo with the camera contract and publishes the captured details, or an Idle state,
 * through resultState. The target Uri is held in photoUri and also saved through the saved-state
 * registry, so a result delivered after recreation can still find the file. The state provider is
 * registered on create and removed on destroy.
 */
package com.valraren.tda.core.activityresult

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.data.auth.CrashReporter
import app.photo.PhotoCapture
import photocapture.PhotoCaptureState
import app.scheduler.SchedulerProvider

class PhotoCaptureObserver(
    internal val cameraUtils: PhotoCapture,
    internal val context: SchedulerProvider,
    private val registry: ActivityResultRegistry,
    private val crashlytics: (Throwable) -> Unit,
    private val savedStateRegistryOwner: SavedStateRegistryOwner,
    internal val session: CrashReporter
) : ActivityResultObserver(), SavedStateRegistry.SavedStateProvider {

    internal var cameraLauncher: ActivityResultLauncher<Uri>? = null
    /**
     * Cleared after each successful capture and in handleError, after which photoFileUri falls
     * back to restored state.
     */
    internal var photoUri: Uri? = null
    val resultState = SingleLiveEvent<PhotoCaptureState>()

    // Restored state may only be consumed once the registry has been restored
    val photoFileUri: Uri?
        get() = photoUri ?: savedStateRegistryOwner.savedStateRegistry
            .takeIf { it.isRestored }
            ?.consumeRestoredStateForKey(KEY)?.get(KEY_PHOTO_PATH) as? Uri


    override fun onCreate(owner: LifecycleOwner) {
        // Registering the same key twice throws, which is why onDestroy unregisters it.
        savedStateRegistryOwner.savedStateRegistry.registerSavedStateProvider(KEY, this)

        cameraLauncher = registry.register(
            RESPONSE_KEY,
            owner,
            ActivityResultContracts.TakePicture()
        ) { isSuccess: Boolean ->
            if (isSuccess) {
                // A successful capture with no Uri in memory or in restored state posts nothing.
                photoFileUri?.let {
                    photoUri = null
                    resultState.value = PhotoCaptureState.CapturedPhoto(cameraUtils.getPhotoDetails(it))
                }
            } else {
                // Any cancelled or failed capture takes this path, which also deletes the prepared
                // file.
                handleError(IllegalStateException("Uri result is null"))
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        savedStateRegistryOwner.savedStateRegistry.unregisterSavedStateProvider(KEY)
    }

    /**
     * If photoUri is null, this reads and thereby consumes the restored state, saving it again
     * under the same key.
     */
    override fun saveState(): Bundle = bundleOf(KEY_PHOTO_PATH to photoFileUri)

    internal fun handleError(e: Throwable) {
        crashlytics(e)
        // Deletion runs before photoUri is cleared, since photoFileUri would otherwise no longer
        // point at the file to delete.
        cameraUtils.deletePhoto(photoFileUri)
        resultState.value = PhotoCaptureState.Idle
        photoUri = null
    }

    companion object {
        private const val KEY = "take_photo_save_state_provider"
        private const val RESPONSE_KEY = "take_photo_key"
        private const val KEY_PHOTO_PATH = "photo_file_uri_key"
    }
}
