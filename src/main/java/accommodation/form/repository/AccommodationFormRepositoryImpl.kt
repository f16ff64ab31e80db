package accommodation.form.repository

import com.valraren.database.tables.accommodation.form.AccommodationFormDao
import com.valraren.database.tables.accommodation.form.AccommodationFormEntity

class AccommodationFormRepositoryImpl(private val dao: AccommodationFormDao): AccommodationFormRepository {
    override suspend fun insertForm(form: AccommodationFormEntity) {
        // REPLACE insert: stores the form whether or not one is stored yet.
        dao.insert(form)
    }

    override suspend fun updateForm(form: AccommodationFormEntity) {
        // Delegates to insertDefaultCurrentFormIfEmpty.
        dao.insertDefaultCurrentFormIfEmpty(form)
    }

    /**
     * Returns the DAO's observeAll result.
     */
    override fun clearForms() = dao.observeAll()

}
