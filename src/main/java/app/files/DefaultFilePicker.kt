/*
 * Lets the user pick documents or images through the system picker, then reads, copies, shrinks
 * and deletes them through the content resolver. createPickIntent builds the request, and
 * parsePickResult turns the returned intent into FileData entries through queryFileData. Those
 * entries feed saveCopy, which writes into a location chosen by createOutputUri, or compressImage,
 * which writes a scaled JPEG into the cache. readBytes and encodeToBase64 load content by URI
 * string. Every resolver call goes through the context that contextProvider returns at call time.
 */
package app.files

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import appcontext.ContextProvider
import com.valraren.utils.date.DateUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class DefaultFilePicker(
    private val contextProvider: ContextProvider,
    private val dateUtils: DateUtils,
    override val applicationName: String,
) : FilePicker {

    /**
     * The Boolean in the result is true when at least one URI could not be queried. Those URIs are
     * left out of the list instead of stopping the loop.
     */
    override fun parsePickResult(intent: Intent?): Pair<List<FileData>, Boolean> {
        val files = mutableListOf<FileData>()
        var isFailedResultExist = false

        // clipData is checked before data, so a multi-select result is read from its clip items
        // even if data is also set.
        if (intent?.clipData != null) {
            val clipData = checkNotNull(intent.clipData)
            for (i in 0 until clipData.itemCount) {
                val uri = clipData.getItemAt(i).uri
                val fileData = queryFileData(uri)
                if (fileData != null) {
                    files.add(fileData)
                } else {
                    isFailedResultExist = true
                }
            }
        } else if ((intent?.data) != null) {
            val uri = intent.data
            checkNotNull(uri)
            val fileData = queryFileData(uri)
            if (fileData != null) {
                files.add(fileData)
            } else {
                isFailedResultExist = true
            }
        } else {
            // Neither clip data nor a single URI is present, so this throws IllegalStateException,
            // as the interface declares.
            error("Intent didn't return any value.")
        }
        return Pair(files, isFailedResultExist)
    }

    @Throws(IOException::class)
    override fun saveCopy(fileData: FileData): Uri? {
        // Returns null when either stream cannot be opened. The inner return@use null exits the
        // outer use block, so outputUri is only returned after a full copy.
        val uri = contextProvider.getContext().contentResolver.openInputStream(fileData.uri)?.use { inputStream ->
            val outputUri = createOutputUri("${fileData.name}_${dateUtils.currentTimeMillis()}.${fileData.extension}", fileData.mimeType)
            contextProvider.getContext().contentResolver.openOutputStream(outputUri)?.use { outputStream ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                outputStream.flush()
            } ?: return@use null

            outputUri
        }
        return uri
    }

    @Throws(IOException::class)
    fun createOutputUri(fileName: String, mimeType: String): Uri {
        // On Android 10 and later the file is registered in the shared MediaStore under a
        // Documents subfolder. Older versions use the app's own external Documents directory,
        // exposed through the FileProvider authority "<package>.provider".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/Acme Documents")
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            }
            return contextProvider.getContext().contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
                ?: throw IOException("May return null if the underlying content provider returns null, or if it crashes.")
        } else {
            val context = contextProvider.getContext()
            val storageDir = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "/Acme Documents")
            // mkdirs is needed because the subfolder may not exist yet, and its result is not
            // checked.
            storageDir.mkdirs()
            val file = File(storageDir, fileName)
            val outputUri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            return outputUri
        }
    }

    override fun queryFileData(uri: Uri): FileData? {
        val resolver = contextProvider.getContext().contentResolver
        resolver.query(uri, null, null, null, null).use { cursor ->
            // moveToFirst() returns false if the cursor is empty.
            val nameIndex = cursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME) ?: return null
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            // Returns null on a null cursor or an empty result, and parsePickResult counts that as
            // a failed pick.
            if (!cursor.moveToFirst()) return null
            val mimeType = resolver.getType(uri)
            // The extension comes from the resolver's MIME type, not from the display name, and
            // becomes "" when no mapping exists.
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            return FileData(
                // "xx.txt" --> "xx"
                name = cursor.getString(nameIndex).substringBeforeLast("."),
                extension = extension ?: "",
                size = cursor.getLong(sizeIndex),
                mimeType = mimeType ?: "",
                uri = uri,
            )
        }
    }

    @Throws(IOException::class)
    override fun compressImage(currentUri: Uri, initialFileSize: Long): Pair<Uri, Long> {
        val fileDescriptor = contextProvider.getContext().contentResolver.openFileDescriptor(
            /* uri = */ currentUri,
            /* mode = */ "r",
        )
        val bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor?.fileDescriptor)
        fileDescriptor?.close()

        val initialWidth = bitmap.width
        val initialHeight = bitmap.height

        // Images that already fit within MAX_COMPRESSED_IMAGE_SIZE on both sides are returned
        // unchanged with their original size.
        if (initialWidth <= MAX_COMPRESSED_IMAGE_SIZE && initialHeight <= MAX_COMPRESSED_IMAGE_SIZE) {
            bitmap.recycle()
            return Pair(currentUri, initialFileSize)
        }

        // Scale the longer side down to the maximum size, keeping the aspect ratio.
        val (newWidth, newHeight) = if (initialWidth > initialHeight) {
            val newWidth = MAX_COMPRESSED_IMAGE_SIZE
            val newHeight = initialHeight * MAX_COMPRESSED_IMAGE_SIZE / initialWidth
            Pair(newWidth, newHeight)
        } else {
            val newWidth = initialWidth * MAX_COMPRESSED_IMAGE_SIZE / initialHeight
            val newHeight = MAX_COMPRESSED_IMAGE_SIZE
            Pair(newWidth, newHeight)
        }

        val context = contextProvider.getContext()
        val resolver = context.contentResolver

        // The EXIF orientation is read from the source because Bitmap.compress writes no EXIF
        // data. Without copying it over, rotated photos would show sideways. It defaults to normal
        // when the stream cannot be opened.
        val initialOrientation = resolver.openInputStream(currentUri)
            ?.use { inputStream ->
                ExifInterface(inputStream).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL,
                )
            } ?: ExifInterface.ORIENTATION_NORMAL

        val compressedFile = File.createTempFile("TEMP_", ".jpg", context.cacheDir)

        val compressedUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", compressedFile)

        resolver.openOutputStream(compressedUri)?.use { outputStream ->
            val compressedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
            bitmap.recycle()
            compressedBitmap.compress(Bitmap.CompressFormat.JPEG, FULL_IMAGE_KEEP_RATIO, outputStream)

            // Flushing before ExifInterface opens the file by path ensures that it reads the full
            // JPEG.
            outputStream.flush()

            val exifInterface = ExifInterface(compressedFile.path)
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, initialOrientation.toString())
            exifInterface.saveAttributes()

            // Re-encoding at quality 100 can still make a larger file. In that case the temporary
            // copy is deleted and the caller keeps the original.
            if (compressedFile.length() > initialFileSize) {
                deleteFile(compressedUri)
                return Pair(currentUri, initialFileSize)
            }

            return Pair(compressedUri, compressedFile.length())
        } ?: throw IOException("May return null if the underlying content provider returns null, or if it crashes.")
    }

    override fun deleteFile(uri: Uri) {
        contextProvider.getContext().contentResolver.delete(uri, null, null)
    }

    override fun readBytes(uriString: String): ByteArray {
        val uri = Uri.parse(uriString)
        val inputStream = contextProvider.getContext().contentResolver.openInputStream(uri)
        return checkNotNull(inputStream) { "InputStream is null." }.use {
            // The buffer starts at 8 KB or at the stream's available() estimate if that is larger.
            // It grows as needed, and reading stops at -1.
            val byteBuffer = ByteArrayOutputStream(Math.max(8192, it.available()))
            val buffer = ByteArray(8192)
            var len = it.read(buffer)
            while (len >= 0) {
                byteBuffer.write(buffer, 0, len)
                len = it.read(buffer)
            }
            byteBuffer.toByteArray()
        }
    }

    override fun encodeToBase64(uriString: String): String {
        val imageBytes = readBytes(uriString)
        // Base64.DEFAULT inserts line breaks into the output.
        return Base64.encodeToString(imageBytes, Base64.DEFAULT)
    }

    override fun createPickIntent(mimeType: String, mimeTypes: Array<String>, allowMultiple: Boolean): Intent =
        Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeType
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }

    companion object {
        private const val MAX_COMPRESSED_IMAGE_SIZE = 1920
        /**
         * 100 is the highest JPEG quality, so the size reduction comes only from scaling.
         */
        private const val FULL_IMAGE_KEEP_RATIO = 100
    }
}
