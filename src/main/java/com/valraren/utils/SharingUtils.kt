package com.valraren.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.format.DateFormat
import android.view.View
import androidx.core.content.FileProvider
import com.valraren.utils.date.TuiDateFormat
import java.io.File
import java.io.FileOutputStream
import java.util.Date

/**
 * Utility object to provide video sharing functions
 */
object SharingUtils {

    /**
     * Extracts a Thumbnail Frame from a Video URL
     * @param context the application context
     * @param path the video URL
     * @return the extracted frame, or an empty bitmap if not available
     */
    private fun extractVideoFrame(context: Context, path: String): Bitmap {
        var b: Bitmap?
        val mMMR = MediaMetadataRetriever()
        // The frame time is in microseconds, so 100000 means 0.1 s. OPTION_CLOSEST_SYNC takes the
        // nearest keyframe.
        try {
            mMMR.setDataSource(context, Uri.parse(path))
            // takes a frame for URL
            b = mMMR.getFrameAtTime(100000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is caught here. Other exceptions from the retriever
            // reach the caller.
            LoggerProvider.getLogger().logInfo("SharingUtils", "Error retrieving frame from video $e", )
            b = null
        } finally {
            mMMR.release()
        }
        // Assigns bitmap to non null if frame is empty
        if (b == null)
            b = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
        return b
    }

    /**
     * Saves screenshot
     * @param view the view to convert to Bitmap
     * @param videoPath the Path to the corresponding video file
     * @return the Uri of the Screenshot
     */
    fun saveScreenshot(view: View, videoPath: String): Uri? {
        // The file name comes from the current time in this pattern, so an equal timestamp reuses
        // the same name.
        val screenshotTimestamp = DateFormat.format(TuiDateFormat.FORMAT_ZONE_TIMESTAMP.pattern, Date())
        var outputStream: FileOutputStream? = null
        try {
            // App-specific external storage needs no storage permission and is removed with the
            // app.
            val folder = view.context.getExternalFilesDir("screenshots")
            val imageFile = File(folder, "$screenshotTimestamp.jpg")
            outputStream = FileOutputStream(imageFile)
            val bitmap: Bitmap
            // When a drawing cache exists, the saved image comes from that cache, not from a fresh
            // draw.
            if (view.drawingCache != null) {
                bitmap = extractVideoFrame(view.context, videoPath)
                val tintDrawable = BitmapDrawable(view.resources, bitmap)
                view.background = tintDrawable
                // JPEG quality is 70 on a 0 to 100 scale.
                view.drawingCache.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
            } else {
                // RGB_565 has no alpha, so transparent areas come out black.
                bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                val c = Canvas(bitmap)
                view.draw(c)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
            }
            outputStream.flush()
            outputStream.close()
            // The authority must match a FileProvider declared as packageName + ".provider" whose
            // paths cover this folder.
            return FileProvider.getUriForFile(view.context, view.context.packageName + ".provider", imageFile)
        } catch (throwable: Throwable) {
            // Any failure leads to a null return instead of a throw.
            throwable.printStackTrace()
            runCatching { outputStream?.close() }
        }

        return null
    }
}
