/*
 * Starts either the camera or the gallery picker, chosen by the integer in requestCodeState; any
 * other value does nothing. For the camera it first creates an empty MediaStore image entry under
 * DCIM, stores that entry's Uri in photoUriState so the caller can later read the captured photo,
 * and then launches the camera with the Uri as the output target.
 */
package com.valraren.tda.components.croppingtool.ui

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import java.io.File

class CameraGalleryLaunchAction(
    private val requestCodeState: MutableState<Int>,
    private val context: Context,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val galleryLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val photoUriState: MutableState<Uri?>
) : () -> Unit {
    override operator fun invoke() {
        when (requestCodeState.value) {
            // Camera request
            2004 -> {
                // The millisecond timestamp gives each capture its own name, in the form
                // IMG_<millis>.jpg.
                val imageFileName = "IMG_${System.currentTimeMillis()}.jpg"
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")

                    // From Android Q onward MediaStore takes a path relative to shared storage;
                    // older versions need an absolute file path in the DATA column instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                    } else {
                        val directory = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM
                        )
                        val file = File(directory, imageFileName)
                        put(MediaStore.Images.Media.DATA, file.absolutePath)
                    }
                }

                var insertedUri: Uri? = null
                // An insert that throws yields null here instead of propagating.
                val uri: Uri? = runCatching {
                    insertedUri = context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                    insertedUri
                }.getOrElse {
                    // Remove a half-created entry if the insert failed
                    insertedUri?.let { context.contentResolver.delete(it, null, null) }
                    null
                }

                // The state is written even when the insert failed, so a Uri left over from an
                // earlier attempt becomes null and the camera is not launched.
                photoUriState.value = uri

                if (uri != null) cameraLauncher.launch(uri)
            }

            // Gallery request
            2001 -> {
                galleryLauncher.launch("image/*")
            }
        }
    }
}
