/*
 * Runs one file upload as a WorkManager RxWorker. The caller supplies the target feature, file
 * URI, MIME type and owner entity id through the companion's input-data keys. createWork first
 * validates those inputs and moves the worker to the foreground with an ongoing notification. It
 * then returns a Single that requests an upload location and uploads the file there. The
 * location's key is then turned into the worker's Result by DestinationFunctionDispatcher. The API
 * client, file store, context and string providers are created lazily, on first use inside
 * createWork.
 */
package com.valraren.tda.components.fileupload.workers

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.ForegroundInfo
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.valraren.network.models.request.complaints.FileUploadLocationRequest
import com.valraren.tda.R
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import app.files2.FileUtilsHolder
import io.reactivex.Single
import io.reactivex.functions.Function
import com.valraren.tda.components.alrania.viewmodels.DestinationFunctionDispatcher
import app.network.client2.ApiProvider
import app.notification.NotificationData
import app.notification.NotificationHelper
import app.holidays.network.ClientHolder

@StabilityInferred(parameters = 0)
class FileUploadWorker constructor(
    context: Context,
    params: WorkerParameters
) : RxWorker(context, params) {

    /**
     * The same holder supplies both the api used for the location request and uploadFile used for
     * the transfer.
     */
    private val repositoryLazy = lazy {
        ClientHolder(
            api = ApiProvider.instance.api,
            store = FileUtilsHolder(
                fileUtils = ServiceLocator.getAppInfo()
            )
        )
    }
    private val contextLazy = lazy { ContextHolder.getContextProvider() }
    private val resourcesLazy = lazy { ResourceHolder.getStringProvider() }

    override fun createWork(): Single<Result> {
        // A missing target feature or file URI throws IllegalArgumentException straight out of
        // createWork, before the notification is built or any Single is created.
        val targetFeature = requireNotNull(inputData.getString(KEY_TARGET_FEATURE)) {
            "Target Feature must not be null"
        }

        val fileUri = requireNotNull(inputData.getString(KEY_FILE_URI)) { "File Uri must not be null" }
        // The MIME type is optional and defaults to an empty string, while a missing owner id
        // stays null and is passed as is to the location request.
        val fileMimeType = inputData.getString(KEY_FILE_MIME_TYPE) ?: ""
        val ownerEntityId = inputData.getString(KEY_OWNER_ENTITY_ID)

        val contextProvider = contextLazy.value

        // The channel id and name are fixed literals, and only the title comes from a string
        // resource.
        val notification = NotificationData(
            context = contextProvider.getContext(),
            channelID = "file_upload_notification_channel_id",
            channelName = "file_upload_notification_channel_name",
            title = resourcesLazy.value.getString(R.string.complaint_uploads_notification_text)
        ).let { NotificationHelper.buildOngoingNotification(it) }
        // This runs before the upload chain is returned, and every run uses the same notification
        // id, 777.
        setForegroundAsync(
            ForegroundInfo(777, notification)
        )

        // Despite its name, this value is the ClientHolder rather than the file utilities
        // themselves.
        val fileUtils = repositoryLazy.value
        // The upload URL is requested for the feature first, then the file is uploaded there, and
        // a missing URL becomes an empty string. An error in either step errors the Single, so
        // success, carrying the upload's key, is emitted only after the upload completes.
        return fileUtils.api.getFileUploadLocation(
            ownerEntityId,
            FileUploadLocationRequest(
                targetFeature = targetFeature
            )
        ).flatMap { locationData ->
            fileUtils.uploadFile(
                uploadUrl = locationData.uploadUri.orEmpty(),
                uri = fileUri,
                mimeType = fileMimeType
            ).map { locationData.key }
        }.map(DestinationFunctionDispatcher(10) as Function<String, Result>)
    }

    /**
     * Callers must put these keys in the WorkRequest's input data, and createWork rejects the
     * request when the first two are missing.
     */
    companion object {
        const val KEY_TARGET_FEATURE = "KEY_TARGET_FEATURE"
        const val KEY_FILE_URI = "KEY_FILE_URI"
        const val KEY_FILE_MIME_TYPE = "KEY_FILE_MIME_TYPE"
        const val KEY_OWNER_ENTITY_ID = "owner_entity_id"
    }
}
