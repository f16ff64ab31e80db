/*
 * Declares the file picking and handling operations that DefaultFilePicker implements, along with
 * the accepted PDF and image MIME types.
 */
package app.files

import android.content.Intent
import android.net.Uri
import java.io.IOException
import java.io.UnsupportedEncodingException

interface FilePicker {

    val applicationName: String

    /**
     * These arrays can be passed as the mimeTypes argument of createPickIntent.
     */
    object MimeTypes {
        @JvmField
        val PDF_MIME_TYPES = arrayOf("application/pdf")
        @JvmField
        val IMAGE_MIME_TYPES = arrayOf("image/jpeg", "image/png")
    }

    fun createPickIntent(
        mimeType: String,
        mimeTypes: Array<String>,
        allowMultiple: Boolean,
    ): Intent
    @Throws(IllegalStateException::class)
    fun parsePickResult(intent: Intent?): Pair<List<FileData>, Boolean>
    fun queryFileData(uri: Uri): FileData?
    @Throws(IllegalStateException::class)
    fun readBytes(uriString: String): ByteArray
    @Throws(IllegalStateException::class, UnsupportedEncodingException::class)
    fun encodeToBase64(uriString: String): String
    @Throws(IOException::class)
    fun saveCopy(fileData: FileData): Uri?
    @Throws(IOException::class)
    fun compressImage(currentUri: Uri, initialFileSize: Long): Pair<Uri, Long>
    fun deleteFile(uri: Uri)
}
