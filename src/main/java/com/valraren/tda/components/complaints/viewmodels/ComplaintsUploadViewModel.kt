/*
 * Keeps the list of files attached to a complaint, checks newly picked files and hands each one to
 * WorkManager for upload. Picked files pass through addFiles, which drops repeats, resizes images,
 * applies the size and count limits and posts a new ComplaintsUploadState. buildUiState writes the
 * files and raw errors into SavedStateHandle, so savedFiles and getSavedErrors read back the last
 * built state. uploadFile marks a file as loading, enqueues a tagged FileUploadWorker and records
 * the work id against the file. The exposed uiState merges locally posted states with states
 * mapped from the tagged work infos.
 */
package com.valraren.tda.components.complaints.viewmodels

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.arch.core.util.Function
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.complaints.form.ComplaintsFormHolder
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import app.photo.PhotoCapture
import app.files.FileData
import app.files.FilePicker
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.checklist.viewmodels.list.ChecklistDispatchFunction
import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel
import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintUploadDocumentUiModel
import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintUploadImageUiModel
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.fileupload.data.TargetFeatureTypes
import com.valraren.tda.components.fileupload.workers.FileUploadWorker
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import complaint.analytics.ComplaintAnalytics
import complaints.ComplaintsEvent
import complaints.ComplaintsUploadState
import io.reactivex.Single
import java.io.IOException
import java.util.UUID

@StabilityInferred(
    parameters = 0
)
class ComplaintsUploadViewModel(
    internal val routeFactory: RouteNavigator,
    internal val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val complaintsUploadMapper: ComplaintsFormHolder,
    internal val fileUtils: FilePicker,
    internal val cameraUtils: PhotoCapture,
    internal val workManager: WorkManager,
    internal val analytics: ComplaintAnalytics,
    internal val savedStateHandle: SavedStateHandle,
    internal val complaintsFragmentExtras: ComplaintsFragmentExtras
) : DisposableViewModel() {

    /**
     * Receives states built locally by postUiState; postValue lets it be fed from any thread.
     */
    private val mutableUiState: MutableLiveData<ComplaintsUploadState> = MutableLiveData()
    /**
     * The lazy delegate only forwards to uiStateMediator, so observers of uiState see both local
     * and work-derived states.
     */
    val uiState: MediatorLiveData<ComplaintsUploadState> by lazy { uiStateMediator }

    // merges the locally posted state with the state derived from the upload workers
    private val uiStateMediator: MediatorLiveData<ComplaintsUploadState> = run {
        // Each change to the work infos tagged FILE_UPLOAD_WORK_TAG is mapped into a state by
        // ChecklistDispatchFunction, cast unchecked to the Function type that Transformations.map
        // expects. uploadFile tags its requests with the same constant, so the two must stay
        // equal.
        val workUploadStates = Transformations.map(
            workManager.getWorkInfosByTagLiveData(FILE_UPLOAD_WORK_TAG),
            @Suppress("UNCHECKED_CAST")
            (ChecklistDispatchFunction(this, 1) as Function<List<WorkInfo>, ComplaintsUploadState>)
        )
        MediatorLiveData<ComplaintsUploadState>().apply {
            // Whichever source emitted last wins; the file lists of the two sources are not
            // merged.
            addSource(mutableUiState) { viewState -> value = viewState }
            addSource(workUploadStates) { viewState -> value = viewState }
        }
    }
    /**
     * Holds single-shot events such as errors and loading flags; events exposes it read-only.
     */
    internal val pendingEvents: SingleLiveEvent<ComplaintsEvent> = SingleLiveEvent()
    val events: LiveData<ComplaintsEvent> = pendingEvents

    /**
     * Restores the last saved files and errors so a recreated view model shows the same state. On
     * a fresh handle both are empty, and an Available state with no files is posted.
     */
    init {
        val savedErrors = getSavedErrors()
        val savedFiles = savedFiles
        postUiState(savedFiles, savedErrors)
    }

    /**
     * Shares the lock on this with uploadFile, so reading and rewriting the saved file list cannot
     * interleave. Returns only the newly accepted models while posting the whole list.
     */
    @Synchronized
    fun addFiles(
        pickedFiles: List<FileData>,
        showError: Boolean
    ): List<BaseComplaintsUploadUiModel> {

        // This is a copy of the saved list. toUiModels prepends the new models into it, so the
        // newest batch comes first.
        val allFiles = savedFiles.toMutableList()
        val filteredFiles = pickedFiles.toMutableList()
        val pendingErrors = mutableListOf<String>()

        // The flag only posts the storage error event; the picked files are still processed.
        if (showError) {
            showStorageLimitError()
        }
        // Order matters. Repeats are dropped first, and images are resized before the size check
        // so that a compressed image can pass. The count limit is applied last, to what remains.
        filteredFiles.removeAll(UriMatchPredicate(this))
        resolveFileUris(filteredFiles)
        enforceFileSizeLimit(filteredFiles, pendingErrors)
        enforceFileCountLimit(filteredFiles, pendingErrors)
        val uiModels = allFiles.toUiModels(filteredFiles)
        // buildUiState also stores allFiles in the saved state, so savedFiles reflects the new
        // list before the posted value is delivered.
        postUiState(allFiles, pendingErrors)
        return uiModels
    }

    private fun MutableList<BaseComplaintsUploadUiModel>.toUiModels(
        newFiles: List<FileData>
    ): List<BaseComplaintsUploadUiModel> {
        // Only the first PDF mime type marks a document. Everything else becomes an image model
        // that starts in LOADING, with null for the next status argument.
        val uiModels: List<BaseComplaintsUploadUiModel> = newFiles.map { fileData ->
            val isDocument = FilePicker.MimeTypes.PDF_MIME_TYPES.take(1)
                .any { fileData.mimeType.equals(it, ignoreCase = true) }
            if (isDocument) ComplaintUploadDocumentUiModel(
                uri = fileData.uri,
                mimeType = fileData.mimeType,
                name = fileData.name,
                extension = fileData.extension
            )
            else ComplaintUploadImageUiModel(
                uri = fileData.uri,
                mimeType = fileData.mimeType,
                name = fileData.name,
                extension = fileData.extension,
                fileStatus = BaseComplaintsUploadUiModel.UploadFileStatus.LOADING,
                null,
                isResizedImage = fileData.isResizedImage
            )
        }
        // Inserts the batch at the front, keeping its order: with [A] saved and [B, C] added, the
        // list becomes [B, C, A].
        addAll(0, uiModels)
        return uiModels
    }

    internal fun buildUiState(
        files: List<BaseComplaintsUploadUiModel>,
        errorMessages: List<String>?
    ): ComplaintsUploadState {
        // When any file has failed, the upload-failed message is added to the shown errors but not
        // to the stored ones. It is therefore rebuilt from file statuses each time instead of
        // piling up.
        val displayErrors = if (files.any { it.fileStatus == BaseComplaintsUploadUiModel.UploadFileStatus.ERROR }) {
            errorMessages.orEmpty() + stringProvider.getString(R.string.complaints_upload_documents_failed)        }
        else {
            errorMessages
        }
        // distinct removes repeats: the size and count checks add the same quota message, which is
        // shown once. Null errors stay null.
        val errors = displayErrors?.distinct()?.joinToString(separator = System.lineSeparator())
        // all is true for an empty list, so submit is enabled when no files are attached.
        val areAllUploaded = files.all { it.fileStatus == BaseComplaintsUploadUiModel.UploadFileStatus.SUCCESS }

        // This saved state feeds savedFiles, getSavedErrors and the restore in init.
        savedStateHandle[Constants.SAVED_FILES_STATE] = files
        savedStateHandle[Constants.SAVED_ERRORS_STATE] = errorMessages

        // Full is chosen only at exactly MAX_FILES. For example, 10 files give Full, while 3 give
        // Available with the base text plus a line built with the count 3 for the \\[x\\]
        // parameter.
        return when (files.size) {
            Constants.MAX_FILES -> {
                ComplaintsUploadState.Full(
                    infoMessage = stringProvider.getString(R.string.complaints_upload_warning_max_files),
                    files = files,
                    errors = errors,
                    isSubmitEnabled = areAllUploaded
                )
            }
            else -> {
                // With no files only the base text is shown, without the attached count.
                val message = if (files.isEmpty()) {
                    (stringProvider.getString(R.string.complaints_upload_button_max_files))
                } else {
                    (stringProvider.getString(R.string.complaints_upload_button_max_files)) + System.lineSeparator() +
                            stringProvider.getStringWithParams(
                                R.string.complaints_upload_number_attached_files,
                                "\\[x\\]" to files.size.toString()
                            )
                }

                ComplaintsUploadState.Available(
                    infoMessage = message,
                    files = files,
                    errors = errors,
                    isSubmitEnabled = areAllUploaded
                )
            }
        }
    }

    /**
     * Builds the state on the calling thread and posts the result to mutableUiState.
     */
    internal fun postUiState(files: List<BaseComplaintsUploadUiModel>, errorMessages: List<String>?) {
        val viewState = buildUiState(files, errorMessages)
        mutableUiState.postValue(viewState)
    }

    /**
     * Removes files above FILE_SIZE_LIMIT from the list, deleting any resized copy and tracking
     * one analytics error per file. It adds the quota message only once, however many files are
     * dropped.
     */
    private fun enforceFileSizeLimit(
        files: MutableList<FileData>,
        pendingErrors: MutableList<String>
    ) {
        val invalidFiles = files.filter { it.size > Constants.FILE_SIZE_LIMIT }

        if (invalidFiles.isNotEmpty()) {
            invalidFiles.forEach {
                deleteTemporaryFile(uri = it)
                files.remove(it)
                analytics.trackErrorMessage(message = "file_size")
            }
            pendingErrors.add(stringProvider.getString(R.string.complaints_document_picking_quota))
        }
    }

    private fun enforceFileCountLimit(
        files: MutableList<FileData>,
        pendingErrors: MutableList<String>
    ) {
        // Counts against the files already saved: with 8 saved and 4 new, exceededCount is 2 and
        // the last 2 new files are dropped, leaving 10.
        val alreadyUploadedCount = savedFiles.size
        val exceededCount = files.size + alreadyUploadedCount - Constants.MAX_FILES
        if (exceededCount > 0) {
            pendingErrors.add(stringProvider.getString(R.string.complaints_document_picking_quota))
            val exceededFiles = files.takeLast(exceededCount)
            exceededFiles.forEach {
                deleteTemporaryFile(uri = it)
                analytics.trackErrorMessage(message = "number_of_files")
            }
            files.removeAll(exceededFiles)
        }
    }

    /**
     * Accepts either a FileData or an image model and deletes the uri only for entries flagged
     * isResizedImage; any other type is ignored.
     */
    internal fun deleteTemporaryFile(uri: Any?) {
        when {
            uri is FileData ->
                if (uri.isResizedImage) fileUtils.deleteFile(uri = uri.uri)
            uri is ComplaintUploadImageUiModel ->
                if (uri.isResizedImage) fileUtils.deleteFile(uri = uri.uri)
        }
    }

    /**
     * Replaces each image for which compressImage returns a different uri with a resized copy
     * carrying the new size. An unchanged uri leaves the entry as it is.
     */
    private fun resolveFileUris(files: MutableList<FileData>) {
        // only images are resized
        val imageFiles = files.filter {
            // Only the first two image mime types are considered for resizing.
            FilePicker.MimeTypes.IMAGE_MIME_TYPES
                .take(2)
                .any { type -> it.mimeType.equals(type, ignoreCase = true) }
        }
        imageFiles.forEach {
            try {
                val (resizedUri, resizedSize) = fileUtils.compressImage(
                    currentUri = it.uri,
                    initialFileSize = it.size
                )
                if (resizedUri != it.uri) {
                    // indexOf finds the first equal entry in the list being rewritten.
                    val index = files.indexOf(it)
                    files[index] = FileData.resizedCopy(
                        source = it,
                        size = resizedSize,
                        uri = resizedUri
                    )
                }
            } catch (exception: IOException) {
                // the original file is kept
            }
        }
    }

    /**
     * Posts an Error event with the file picker message and tracks storage_limit; postValue lets
     * callers run on any thread.
     */
    internal fun showStorageLimitError() {
        pendingEvents.postValue(
            ComplaintsEvent.Error(
                message = stringProvider.getString(R.string.complaints_upload_file_picker_error)
            )
        )
        analytics.trackErrorMessage(message = "storage_limit")
    }

    /**
     * Once the camera may be used, a file uri is created off the main thread and the camera is
     * started to write into it; a failure shows the storage error.
     */
    fun handleCameraPermissionGranted() {
        disposables.add(
            Single.fromCallable(ComplaintsUploadCallable<Uri>(this, 0))
                .applySingleSchedulers(schedulerProvider)
                .subscribe(ComplaintsActionConsumer<Uri>(this, 5), ComplaintsActionConsumer<Throwable>(this, 6))
        )
    }

    fun saveFileUploadUri(uri: Uri?) {
        // Kept in SavedStateHandle so that the uri survives recreation of the view model.
        savedStateHandle[FILE_UPLOAD_URI_STATE] = uri
    }

    /**
     * Marks the file as LOADING in the saved list and posts the state. It then enqueues a
     * FileUploadWorker for the file and remembers which work id belongs to which file.
     */
    fun uploadFile(file: BaseComplaintsUploadUiModel, isRetry: Boolean) {
        val fileUri = file.uri
        val statusUpdate = BaseComplaintsUploadUiModel.UploadFileStatus.LOADING

        synchronized(this) {
            val filesSaved = savedFiles.toMutableList()
            val savedFiles = savedFiles
            // Files are matched by uri; if none matches, the list is posted again unchanged.
            val fileIndex = savedFiles.indexOfFirst { it.uri == fileUri }
            if (fileIndex != -1) {
                val fileToLoad = filesSaved[fileIndex]
                filesSaved[fileIndex] = fileToLoad.copyWithStatus(fileStatus = statusUpdate, null)
            }

            // A retry posts null errors, clearing earlier messages, and tracks a retry event. A
            // first upload keeps the saved errors.
            var errorsSaved: List<String>? = null
            if (isRetry) {
                analytics.contextData = mapOf(Constants.RETRY_FILE_UPLOAD to Constants.RETRY_FILE_UPLOAD)
                analytics.trackEvent(AnalyticsEvents.moreTabsPage)
            } else {
                errorsSaved = getSavedErrors()
            }

            postUiState(filesSaved, errorsSaved)
        }

        // The worker input holds the target feature, the uri as a string, the mime type and the
        // owner entity id taken from the fragment extras.
        val inputData = workDataOf(
            "KEY_TARGET_FEATURE" to TargetFeatureTypes.COMPLAINTS.value,
            "KEY_FILE_URI" to file.uri.toString(),
            "KEY_FILE_MIME_TYPE" to file.mimeType,
            "owner_entity_id" to complaintsFragmentExtras.ownerEntityId
        )
        // The shared tag puts this request among the work infos that uiStateMediator observes.
        val workRequest = OneTimeWorkRequest.Builder(FileUploadWorker::class.java)
            .setInputData(inputData)
            .addTag(Constants.FILE_UPLOAD_WORK_TAG)
            .build()

        // The map is copied, given this request's id and stored back whole; uploadWorkIdMap reads
        // it to find the file for a work id.
        val workIds = uploadWorkIdMap.toMutableMap()
        workIds[workRequest.id] = file
        savedStateHandle[UPLOAD_WORK_ID_MAP_STATE] = workIds

        // The request is enqueued only after the state has been posted and the id stored.
        workManager.enqueue(workRequest)
    }

    /**
     * Each file is uploaded as a first attempt, so the saved errors are kept.
     */
    fun uploadFiles(files: List<BaseComplaintsUploadUiModel>) {
        files.forEach(action = { uiModel ->
            uploadFile(file = uiModel, isRetry = false) })
    }

    /**
     * Reads whatever buildUiState stored last, or an empty list.
     */
    val savedFiles: List<BaseComplaintsUploadUiModel>
        get() = savedStateHandle[SAVED_FILES_STATE] ?: emptyList()

    internal fun getSavedErrors(): List<String> =
        savedStateHandle[SAVED_ERRORS_STATE] ?: emptyList()

    internal val uploadWorkIdMap: Map<UUID, BaseComplaintsUploadUiModel>
        get() = savedStateHandle[UPLOAD_WORK_ID_MAP_STATE] ?: emptyMap()

    /**
     * Loads pending uris from complaintsUploadMapper. An empty list does nothing; otherwise the
     * files go through addFiles between loading events. Errors are ignored.
     */
    fun loadPendingFiles() {
        disposables.add(Single
            .fromCallable {
                complaintsUploadMapper.uriList()
            }
            .applySingleSchedulers(schedulerProvider)
            .subscribe(
                { uriList ->
                    if (uriList.isEmpty()) return@subscribe
                    emitLoadingState(isLoading = true)
                    // showError is false, so no storage error event is posted for these files.
                    addFiles(pickedFiles = uriList, showError = false)
                    emitLoadingState(isLoading = false)
                },
                { }
            ))
    }

    /**
     * Uses setValue, so it must be called on the main thread, unlike the postValue calls
     * elsewhere.
     */
    internal fun emitLoadingState(isLoading: Boolean) {
        pendingEvents.value = ComplaintsEvent.Loading(isLoading = isLoading)
    }

    /**
     * The companion is named Constants, so its members are reachable both bare and as Constants.X.
     */
    companion object Constants {
        /**
         * Reaching exactly this count switches the state to Full; enforceFileCountLimit keeps the
         * total from going above it.
         */
        private const val MAX_FILES = 10
        /**
         * Compared against FileData.size after images have been resized.
         */
        private const val FILE_SIZE_LIMIT = 7_864_320L
        private const val SAVED_FILES_STATE = "saved_files"
        private const val SAVED_ERRORS_STATE = "saved_errors"
        private const val UPLOAD_WORK_ID_MAP_STATE = "upload_work_id_map"
        private const val FILE_UPLOAD_URI_STATE = "file_upload_uri"
        private const val FILE_UPLOAD_WORK_TAG = "file_upload_work_tag"
        private const val RETRY_FILE_UPLOAD = "retry_upload"
    }
}
