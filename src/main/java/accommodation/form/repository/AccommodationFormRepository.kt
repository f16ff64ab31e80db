package accommodation.form.repository

import com.valraren.database.tables.accommodation.form.AccommodationFormEntity

interface AccommodationFormRepository {


    suspend fun insertForm(form: AccommodationFormEntity)

    suspend fun updateForm(form: AccommodationFormEntity)

    /**
     * Returns Any?, so callers get no typed result through this interface.
     */
    fun clearForms(): Any?
}
