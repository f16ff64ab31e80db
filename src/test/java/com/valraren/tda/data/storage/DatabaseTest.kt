package com.valraren.tda.data.storage

import app.di4.AuthModule
import com.valraren.database.tables.boardingpass.BoardingPassStatusEntity
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.TdaApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The database the app opens at its start (TdaDatabaseProvider): a DAO stores a row and reads it back (off the main thread, as Room requires). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class DatabaseTest {
    @Test
    fun storesAndReadsBack() = runBlocking(Dispatchers.IO) {
        val dao = TdaApplication.roomDatabase.boardingPassStatusDao()
        dao.insert(BoardingPassStatusEntity("ABC123", emptyList(), null))
        assertEquals("ABC123", dao.findByReservationCode("abc123")?.reservationCode)
        dao.deleteByReservationCode("ABC123")
        assertNull(dao.findByReservationCode("ABC123"))
    }

    /** The session store keeps a train-ticket flag per booking: setting a second booking's keeps the first's. */
    @Test
    fun trainTicketFlagsOfTwoBookingsAreBothKept() {
        val store = AuthModule.provideEncryptedSessionStore()
        store.putFlag("51234567", true)
        store.putFlag("62345678", true)
        assertTrue(store.removeKey("51234567") && store.removeKey("62345678"))
    }
}
