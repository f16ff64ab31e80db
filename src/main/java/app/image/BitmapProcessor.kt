/*
 * Implements ImageProcessor with Android bitmap, Base64 and MediaStore APIs. It covers Base64
 * encoding and decoding, fractional cropping with a centred zoom, saving JPEGs to DCIM, and
 * loading images from URIs. Loading goes through BitmapDecoder with the context from
 * topContextProvider. Most methods return null instead of throwing. saveToGallery is the
 * exception: it rethrows write failures.
 */
package app.image

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import appcontext.ContextProvider
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.round

class BitmapProcessor(
    val topContextProvider: ContextProvider,
) : ImageProcessor {

    /**
     * Compresses at quality 80. A null bitmap writes no bytes, and any exception gives null.
     */
    override fun encodeBase64(bitmap: Bitmap?, compressFormat: Bitmap.CompressFormat): String? {
        return runCatching {
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap?.compress(
                compressFormat,
                80,
                byteArrayOutputStream
            )
            val byteArray: ByteArray = byteArrayOutputStream.toByteArray()
            Base64.encodeToString(
                byteArray,
                Base64.DEFAULT
            )
        }.getOrNull()
    }

    /**
     * Crop edges are fractions of the bitmap size. For a 1000x800 bitmap with left 0.1, right 0.6,
     * top 0.25 and bottom 0.75, the first step keeps x 100, y 200 and size 500x400. The second
     * step divides by the resolution values: resolutionWidth 2 on that 500-wide result gives width
     * 250 starting at x 125. Values below 1 ask for more pixels than exist, so createBitmap fails
     * and the earlier bitmap is kept.
     */
    override fun cropBitmap(
        bitmap: Bitmap?,
        crop: RectF?,
        resolutionWidth: Float,
        resolutionHeight: Float
    ): Bitmap? {
        var currentBitmap = bitmap
        currentBitmap?.run {
            crop?.also { rectF: RectF ->
                val startX = width * rectF.left
                val width = this.width * rectF.right - startX
                val startY = height * rectF.top
                val height = this.height * rectF.bottom - startY
                try {
                    currentBitmap = Bitmap.createBitmap(
                        this,
                        round(startX).toFloat().toInt(),
                        round(startY).toFloat().toInt(),
                        round(width).toFloat().toInt(),
                        round(height).toFloat().toInt()
                    )
                } catch (e: IllegalArgumentException) {
                    // Keep the uncropped bitmap.
                }
            }
            // This step works on the cropped bitmap, or on the original if cropping failed or crop
            // was null.
            currentBitmap?.also { bitmap: Bitmap ->
                bitmap.density = Bitmap.DENSITY_NONE
                val width = bitmap.width.toFloat()
                val height = bitmap.height.toFloat()
                val targetWidth = width / resolutionWidth
                val targetHeight = height / resolutionHeight
                val startX = width * 0.5f - targetWidth / 2.0f
                val startY = height * 0.5f - targetHeight / 2.0f
                val startXFinal = if (startX < 0f) 0f else startX
                val startYFinal = if (startY < 0f) 0f else startY
                try {
                    currentBitmap = Bitmap.createBitmap(
                        bitmap,
                        round(startXFinal).toFloat().toInt(),
                        round(startYFinal).toFloat().toInt(),
                        round(targetWidth).toFloat().toInt(),
                        round(targetHeight).toFloat().toInt()
                    )
                } catch (e: IllegalArgumentException) {
                    // Keep the bitmap as it is.
                }
            }
        }
        return currentBitmap
    }

    /**
     * Invalid Base64 or undecodable bytes give null.
     */
    override fun decodeBase64(base64: String): Bitmap? {
        return runCatching {
            val byteArray = Base64.decode(base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        }.getOrNull()
    }

    /**
     * Inserts a MediaStore row named after the current millisecond timestamp, then writes a JPEG
     * at quality 95 into it. The content URI string is returned only after the write succeeds. A
     * null bitmap, a null context or a null insert result gives null.
     */
    override fun saveToGallery(bitmap: Bitmap?): String? {
        return bitmap?.let { item ->
            val contextOrNull = topContextProvider.getContext()
            val compressFormat = Bitmap.CompressFormat.JPEG
            val timestamp = System.currentTimeMillis().toString()
            var contentUri: Uri? = null
            var uri: Uri? = null
            contextOrNull?.let { ctx ->
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, timestamp)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    // Android Q and later place the file through RELATIVE_PATH. Earlier releases
                    // need an absolute DATA path under public DCIM.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                    } else {
                        val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                        val image = File(imagesDir, timestamp)
                        put(MediaStore.MediaColumns.DATA, image.absolutePath)
                    }
                }
                runCatching {
                    uri = ctx.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    uri?.let { u ->
                        val outputStream = ctx.contentResolver.openOutputStream(u)
                        outputStream?.use { bitmapOutputStream ->
                            item.compress(compressFormat, 95, bitmapOutputStream)
                        }
                    }
                }.onSuccess {
                    contentUri = uri
                }.onFailure {
                    // Remove the half-written entry before rethrowing.
                    uri?.let { u ->
                        ctx.contentResolver.delete(u, null, null)
                    }
                    // Rethrowing means callers must handle storage or permission exceptions
                    // themselves.
                    throw it
                }
            }
            contentUri?.toString()
        }
    }

    override fun loadBitmapFromUri(uriString: String): Bitmap? {
        val uri: Uri? = Uri.parse(uriString)
        return uri?.let {
            BitmapDecoder.decodeUri(uri, topContextProvider.getContext())
        }
    }

    /**
     * Each side is capped on its own: width at 720 and height at 1280. This can change the aspect
     * ratio. For example, 1440x1280 scales by 0.5 and 1.0 to give 720x1280.
     */
    override fun loadScaledBitmap(uriString: String): Bitmap? {
        return runCatching {
            val bitmap = loadBitmapFromUri(uriString)
            runCatching {
                bitmap?.let { item ->
                    val width = item.width
                    val height = item.height
                    val scaledWidth = if (width > 720) 720 else width
                    val scaledHeight = if (height > 1280) 1280 else height
                    val scaleRatioWidth = scaledWidth.toFloat() / width
                    val scaleRatioHeight = scaledHeight.toFloat() / height
                    val matrix =
                        Matrix()
                    matrix.postScale(scaleRatioWidth, scaleRatioHeight)
                    // Filtering is off, so scaling uses nearest-neighbour sampling.
                    Bitmap.createBitmap(item, 0, 0, width, height, matrix, false)
                }
            }.getOrNull().also { scaled ->
                // createBitmap may return the source itself, which must then stay usable.
                if (scaled !== bitmap) {
                    // A failed scale gives null, which differs from the source, so the source is
                    // recycled and null is returned.
                    bitmap?.recycle()
                }
            }
        }.getOrNull()
    }
}
