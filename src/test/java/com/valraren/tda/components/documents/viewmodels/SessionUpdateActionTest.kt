package com.valraren.tda.components.documents.viewmodels

import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.stub.backend.BackendServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The train ticket flags stored when a booking's documents load. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class SessionUpdateActionTest {
    /** The flag is stored under the reservation code, the key a document tap reads. */
    @Test
    fun theFlagIsStoredUnderTheReservationCode() = BackendServer.start(9999).use {
        AppStart.start()
        val viewModel = DocumentsViewModelFactory("R1").create(DocumentsViewModel::class.java)
        SessionUpdateAction(viewModel, Pair(emptyList(), true)).invoke(BookingIdentifier("G1", "R1"))
        assertTrue(viewModel.documentSettings.containsKey("R1"))
    }
}
