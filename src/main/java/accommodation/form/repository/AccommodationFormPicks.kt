package accommodation.form.repository

import android.os.Bundle
import com.valraren.database.tables.accommodation.form.AccommodationFormEntity
import com.valraren.tda.TdaApplication
import io.reactivex.Completable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxCompletable

/**
 * The hotel search form opens the app's pickers with the link parameter [FORM] = [ACCOMMODATION] (their
 * arguments); a picker opened so stores what is picked in the stored hotel form instead of its own search's.
 */
object AccommodationFormPicks {
    const val FORM = "form"
    const val ACCOMMODATION = "accommodation"

    fun isFor(arguments: Bundle?): Boolean = arguments?.getString(FORM) == ACCOMMODATION

    private val repository: AccommodationFormRepository
        get() = AccommodationFormRepositoryImpl(TdaApplication.roomDatabase.accommodationFormDao())

    suspend fun form(): AccommodationFormEntity? = repository.clearForms().first()

    /** Stores the stored form as [change] makes it; with no form stored, nothing. */
    fun save(change: (AccommodationFormEntity) -> AccommodationFormEntity): Completable = rxCompletable {
        form()?.let { repository.insertForm(change(it)) }
    }
}
