/*
 * Checks under Robolectric that AccommodationFormRepositoryImpl returns a form inserted through
 * it. The test runs against the Room database held by TdaApplication when LocalTdaApplication is
 * configured as the application. All repository calls run blocking on Dispatchers.IO.
 */
package accommodation.form.repository

import com.valraren.database.models.accommodation.form.AccommodationDestination
import com.valraren.database.models.accommodation.form.AccommodationPax
import com.valraren.database.models.accommodation.form.AccommodationPeriod
import com.valraren.database.tables.accommodation.form.AccommodationFormEntity
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.TdaApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The hotel search form kept in the app's database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class AccommodationFormRepositoryImplTest {
    /** A form inserted while none is stored is stored. */
    @Test
    fun insertingTheFirstFormStoresIt() = runBlocking(Dispatchers.IO) {
        // The repository is given the DAO of TdaApplication.roomDatabase, so both the insert and
        // the read below go through that database.
        val repository = AccommodationFormRepositoryImpl(TdaApplication.roomDatabase.accommodationFormDao())
        val form = AccommodationFormEntity(AccommodationDestination(), AccommodationPeriod(), AccommodationPax(adults = 2))
        repository.insertForm(form)
        // first() takes the flow's first emission. A form inserted with adults = 2 must read back
        // 2; a null form or pax yields null and fails the assertion.
        assertEquals(2, repository.clearForms().first()?.pax?.adults)
    }
}
