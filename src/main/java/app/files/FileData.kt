/*
 * Describes one picked file with its display name, extension, size, MIME type, content URI, a flag
 * for resized images and an optional date.
 */
package app.files

import android.net.Uri

data class FileData(
    val name: String = "",
    val extension: String = "",
    val size: Long = 0L,
    val mimeType: String = "",
    val uri: Uri = Uri.EMPTY,
    val isResizedImage: Boolean = false,
    val date: String? = null,
) {
    companion object {
        /**
         * Keeps the identity fields and date, and replaces the size and URI with those of the
         * resized image.
         */
        fun resizedCopy(source: FileData, size: Long, uri: Uri) = FileData(
            name = source.name,
            extension = source.extension,
            mimeType = source.mimeType,
            isResizedImage = true,
            date = source.date,
            size = size,
            uri = uri,
        )
    }
}
