package app.holidays.network

import app.files2.FileUtilsHolder
import com.valraren.network.api.TuiNetworkApi
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds the network API together with the file store so both can be passed as one object.
 */
class ClientHolder(
    val api: TuiNetworkApi,
    val store: FileUtilsHolder
) {
    /**
     * Reads the file at [uri] through the file store and sends its bytes, typed as [mimeType], to
     * [uploadUrl]. Emits once the upload has completed; a read or upload failure errors the Single.
     */
    fun uploadFile(uploadUrl: String, uri: String, mimeType: String): Single<Unit> =
        Single.fromCallable { store.fileUtils.readBytes(uri) }
            .flatMap { bytes ->
                api.uploadDocument(uploadUrl, bytes.toRequestBody(mimeType.toMediaTypeOrNull()))
                    .toSingleDefault(Unit)
            }
}
