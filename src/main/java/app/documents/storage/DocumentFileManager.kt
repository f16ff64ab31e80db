/*
 * Writes document streams to files, returns them as FileProvider URIs, deletes stored folders and
 * opens documents. createDocumentFile decides where each file lives: shareable documents go to an
 * external Documents folder, and the rest go to internal storage, either at the top or under the
 * booking reference. storeDocument and getDocumentUri both go through it, so a lookup finds a file
 * only with the same model and booking reference used when storing.
 */
package app.documents.storage

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import appcontext.ContextProvider
import app.files.FilePicker
import com.valraren.tda.components.documents.DocumentViewerActivity
import com.valraren.tda.components.documents.uimodels.DocumentModel
import com.valraren.utils.Logger2
import com.valraren.utils.LoggerProvider
import com.valraren.utils.date.DateUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Stores, finds, opens and deletes document files
 */
class DocumentFileManager(
	private val contextProvider: ContextProvider,
	internal val dateUtils: DateUtils
) {

	private val logUtils: Logger2 = LoggerProvider.getLogger()

	private val context: Context = contextProvider.getContext()

	/**
	 * Writes the stream to the document's file & returns URI of file, or null if writing failed.
	 */
	fun storeDocument(stream: InputStream, model: DocumentModel, bookingReference: String?): Uri? {
		// Stays null if any write step throws an IOException, which is how callers see failure.
		var uri: Uri? = null
		var fileOutputStream: FileOutputStream? = null
		try {
			val file: File = createDocumentFile(model, bookingReference)
			fileOutputStream = FileOutputStream(file)
			val bytes = ByteArray(1024)
			while (true) {
				val read = stream.read(bytes)
				if (read <= 0) {
					break
				}
				fileOutputStream.write(bytes, 0, read)
			}
			// The authority is the package name plus ".provider"; it has to match the app's
			// declared provider, or getUriForFile throws.
			val providerContext = contextProvider.getContext()
			uri = FileProvider.getUriForFile(
				providerContext,
				providerContext.packageName + ".provider",
				file
			)
		} catch (e: IOException) {
			logUtils.logInfo(
				FilePicker::class.java.simpleName,
				"storeDocument: error writing file: $e"
			)
		} finally {
			// Both streams close here whether or not writing worked, so this call also closes the
			// caller's input stream. Each close has its own try, so one failure does not skip the
			// other.
			try {
				fileOutputStream?.close()
			} catch (e: IOException) {
				logUtils.logInfo(
					FilePicker::class.java.simpleName,
					"storeDocument: error closing fileOutputStream: $e"
				)
			}
			try {
				stream.close()
			} catch (e2: IOException) {
				logUtils.logInfo(
					FilePicker::class.java.simpleName,
					"storeDocument: error closing stream: $e2"
				)
			}
		}
		return uri
	}

	fun deleteFolder(folderPath: String) {
		try {
			// folderPath is appended straight to the files-dir path, just as createDocumentFile
			// builds a booking folder, so passing the booking reference names that folder.
			val folder = File("${context.filesDir}$folderPath")
			// Tries every file, deepest first, and goes on after a failed delete
			folder.walkBottomUp()
				.fold(true) { result, file -> (file.delete() || !file.exists()) && result }
		} catch (ioException: IOException) {
			logUtils.logInfo(
				DocumentFileManager::class.java.simpleName,
				"cannot delete folder: ${context.filesDir}/TUI Documents with exception: $ioException"
			)
		}
	}

	/**
	 * Returns the URI of the document's file, if it exists.
	 */
	fun getDocumentUri(model: DocumentModel, bookingReference: String? = null): Uri? {
		var uri: Uri? = null
		// Looks in the same place storeDocument wrote to for the same booking reference.
		val file = createDocumentFile(model, bookingReference)
		if (file.exists()) {
			val providerContext = contextProvider.getContext()
			uri = FileProvider.getUriForFile(
				providerContext,
				providerContext.packageName + ".provider",
				file
			)
		}
		return uri
	}

	internal fun createDocumentFile(model: DocumentModel, bookingReference: String?): File {
		// Slashes would act as folder separators, so they become dashes. For example, title
		// "Visa/ESTA" with type "pdf" gives "Visa-ESTA_<date hash>.pdf".
		val title = model.title.replace("/", "-")
		val fileName = ("${title}_${model.date.hashCode()}").plus(
			".${model.documentType}",
		)
		return when {
			// Shareable takes precedence over any booking reference, and the folder is created on
			// first use.
			model.isShareable -> {
				val extDir = File(contextProvider.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "/TUI Documents")
				if (!extDir.exists()) {
					extDir.mkdirs()
				}
				File(extDir, fileName)
			}
			bookingReference.isNullOrEmpty() -> {
				File(context.filesDir, fileName)
			}
			else -> {
				val extDir = File(
					"${context.filesDir.path}$bookingReference",
				)
				if (!extDir.exists()) {
					extDir.mkdirs()
				}
				File(extDir, fileName)
			}
		}
	}



	/**
	 * startActivity throws this when no installed app can view a PDF in the shareable case.
	 */
	@Throws(ActivityNotFoundException::class)
	fun openDocument(uri: Uri, model: DocumentModel) {
		// Shareable documents open in an outside viewer with read permission on the URI. Others
		// open in DocumentViewerActivity, which gets the URI as data and the title as the "title"
		// extra.
		if(model.isShareable) {
			val intent = Intent(Intent.ACTION_VIEW).apply {
				setDataAndTypeAndNormalize(uri, "application/pdf")
				addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			}
			context.startActivity(intent)
		} else {
			Intent(context, DocumentViewerActivity::class.java)
				.apply {
					data = uri
					putExtra("title", model.title)
				}.also { intent -> context.startActivity(intent) }
		}
	}

}
