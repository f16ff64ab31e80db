package com.valraren.tda.data.storage

import app.di4.AuthModule
import com.valraren.database.tables.boardingpass.BoardingPassStatusEntity
import com.valraren.tda.LocalTdaApplication
import androidx.room.EmptyResultSetException
import com.valraren.tda.TdaApplication
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.storage.provider.tables.homecard.TrackCancelledBookingHighlightsEntity
import com.valraren.tda.data.storage.provider.tables.shorturl.ShortUrlEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import valrinix.TrackCancelledBookingHighlightsRepository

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

    /** A URL's short link is found by that URL alone: one differing only in case gets none. */
    @Test
    fun aShortLinkBelongsToItsOwnUrl() = runBlocking(Dispatchers.IO) {
        val dao = TdaApplication.roomDatabase.shortUrlDao()
        dao.insert(ShortUrlEntity("https://s.example/a", "https://example.com/p?q=AB"))
        assertNull(dao.getByOriginalUrl("https://example.com/p?q=ab"))
        assertEquals("https://s.example/a", dao.getByOriginalUrl("https://example.com/p?q=AB")?.shortUrl)
    }

    /** The session store keeps a train-ticket flag per booking: setting a second booking's keeps the first's. */
    @Test
    fun trainTicketFlagsOfTwoBookingsAreBothKept() {
        val store = AuthModule.provideEncryptedSessionStore()
        store.putFlag("51234567", true)
        store.putFlag("62345678", true)
        assertTrue(store.removeKey("51234567") && store.removeKey("62345678"))
    }

    /** A cancelled booking's highlight count that is removed is gone: looking it up by its booking finds none. */
    @Test
    fun aRemovedCancelledHighlightsCountIsGone() = runBlocking(Dispatchers.IO) {
        TdaApplication.roomDatabase.ancillaryDao().insertBookings(listOf(BookingEntity().apply { reservationCode = "51234567" }))
        val dao = TdaApplication.roomDatabase.trackCancelledBookingDao()
        dao.insertTrackCancelledHighlights(TrackCancelledBookingHighlightsEntity(0, "51234567", 1)).blockingAwait()
        val repository = TrackCancelledBookingHighlightsRepository(dao)
        repository.remove(repository.findByReservationCode("51234567").blockingGet()).blockingAwait()
        repository.findByReservationCode("51234567").test().await().assertError(EmptyResultSetException::class.java)
        Unit
    }
}
