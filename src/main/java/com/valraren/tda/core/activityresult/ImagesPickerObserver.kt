/*
 * Picks gallery images through the shared picker flow, registering under its own key and tagging
 * every successful result as a PHOTO.
 */
package com.valraren.tda.core.activityresult

import androidx.activity.result.ActivityResultRegistry
import com.valraren.tda.components.brarenia.models.BrareNiaDocumentType
import com.valraren.tda.data.auth.CrashReporter
import app.files.FileData
import app.files.FilePicker
import photocapture.PickerState
import app.scheduler.SchedulerProvider

class ImagesPickerObserver(
    context: SchedulerProvider,
    fileUtils: FilePicker,
    registry: ActivityResultRegistry,
    session: CrashReporter
) : BasePickerObserver(context, fileUtils, registry, session) {

    override fun getResultKey() = KEY

    override fun buildResult(documents: List<FileData>): PickerState =
        PickerState.Success(documents, BrareNiaDocumentType.PHOTO)

    companion object {
        // Kept distinct from the document picker key, so the two launchers never share a result
        // callback in one registry.
        private val KEY = "select_images_gallery_key"
    }
}
