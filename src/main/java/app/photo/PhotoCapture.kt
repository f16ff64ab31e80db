/*
 * Supports taking a photo with the camera app. createImageUri reserves a destination,
 * createCaptureIntent builds the camera intent, and getPhotoDetails reads back file data once
 * capture ends. On Android Q and later, the destination is a MediaStore row. On older versions, it
 * is a file in the public Pictures folder under the application's name, shared through a
 * FileProvider. getPhotoDetails and deletePhoto use the URI from createImageUri, and
 * isCameraAvailable checks that capture is possible.
 */
package app.photo

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment.DIRECTORY_PICTURES
import android.os.Environment.getExternalStoragePublicDirectory
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.files.FileData
import app.files.FilePicker
import appcontext.ContextProvider
import com.valraren.utils.date.DateUtils
import java.io.File
import java.io.IOException

class PhotoCapture(
    private val contextProvider: ContextProvider,
    private val dateUtils: DateUtils,
    private val fileUtils: FilePicker
) {

    @Throws(IOException::class)
    fun createImageUri(): Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // The name is unique only to the millisecond, taken from dateUtils.
        val fileName = "IMG_${dateUtils.currentTimeMillis()}.jpg"
        val values = ContentValues().apply {
            put(
                MediaStore.MediaColumns.DISPLAY_NAME,
                fileName
            )
            // Places the image in Pictures/<applicationName>, the same folder used by the branch
            // for older versions.
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                DIRECTORY_PICTURES + File.separator + fileUtils.applicationName
            )
            put(
                MediaStore.MediaColumns.MIME_TYPE,
                FilePicker.MimeTypes.IMAGE_MIME_TYPES[0]
            )
        }
        // A null result from insert becomes an IOException, so callers never get a null Uri.
        contextProvider.getContext().contentResolver
            .insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            ) ?: throw IOException("May return null if the underlying content provider returns null, or if it crashes.")
    } else {
        val ctx = contextProvider.getContext()

        val storageDir = File(
            getExternalStoragePublicDirectory(DIRECTORY_PICTURES),
            fileUtils.applicationName
        )
        storageDir.mkdirs()
        // createTempFile adds a generated part between "IMG_" and ".jpg", so repeated calls make
        // distinct files.
        val image = File.createTempFile(
            "IMG_",  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
        // The authority is the package name plus ".provider", so a FileProvider must be declared
        // with that authority.
        FileProvider.getUriForFile(
            ctx,
            "${ctx.packageName}.provider",
            image
        )
    }

    /**
     * The grant flags let the camera app read and write the target URI.
     */
    fun createCaptureIntent(): Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
        addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
    }

    @Throws(IllegalStateException::class)
    fun getPhotoDetails(fileUri: Uri?): FileData = fileUri?.let { uri ->
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Before Q, the photo's file name is taken from the URI's last segment. The file in
            // the Pictures/<applicationName> folder is then passed to the media scanner, which
            // runs asynchronously.
            uri.lastPathSegment?.let { name ->
                val storageDir = File(
                    getExternalStoragePublicDirectory(DIRECTORY_PICTURES),
                    fileUtils.applicationName
                )
                MediaScannerConnection.scanFile(
                    contextProvider.getContext(),
                    arrayOf(File(storageDir, name).absolutePath),
                    arrayOf(FilePicker.MimeTypes.IMAGE_MIME_TYPES[0]),
                    null
                )
            }
        }
        fileUtils.queryFileData(uri)
    } ?: throw IllegalStateException("Fail to get photo details with given uri: $fileUri")

    /**
     * A null URI is ignored.
     */
    fun deletePhoto(fileUri: Uri?) {
        fileUri?.let {
            fileUtils.deleteFile(it)
        }
    }

    fun isCameraAvailable(): Boolean {
        val ctx = contextProvider.getContext()

        // Both checks must pass: the device reports some camera, and an activity can handle the
        // capture intent.
        return ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) &&
                createCaptureIntent().resolveActivity(ctx.packageManager) != null
    }

}
