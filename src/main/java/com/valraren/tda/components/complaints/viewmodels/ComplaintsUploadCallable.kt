/*
 * Runs one of two upload view model jobs when called: code 0 creates a new image Uri, and any
 * other code turns the saved capture Uri into file data and adds it.
 */
package com.valraren.tda.components.complaints.viewmodels

import android.net.Uri
import java.util.concurrent.Callable

class ComplaintsUploadCallable<T>(
    private val owner: ComplaintsUploadViewModel,
    private val action: Int,
) : Callable<T> {
    override fun call(): T {
        return when (action) {
            0 -> {
                owner.cameraUtils.createImageUri() as T
            }
            else -> {
                val data = owner.cameraUtils
                    .getPhotoDetails(owner.savedStateHandle.get<Uri>("file_upload_uri"))
                owner.saveFileUploadUri(null)
                owner.addFiles(listOf(data), false) as T
            }
        }
    }
}
