package app.documents.storage

import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.components.documents.DocumentsProviders
import com.valraren.tda.components.documents.uimodels.DocumentModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Document files stored on the device and found again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class DocumentFileManagerTest {
    /** A document stored in a booking's folder is found there again. */
    @Test
    fun aDocumentStoredForABookingIsFound() {
        val manager = DocumentsProviders.providePdfHelper()
        val model = DocumentModel(documentId = "menu", documentType = "png", title = "Drinks")
        val stored = manager.storeDocument("png".byteInputStream(), model, "/flight_menu/ABC123")
        assertNotNull(stored)
        assertEquals(stored, manager.getDocumentUri(model, "/flight_menu/ABC123"))
    }
}
