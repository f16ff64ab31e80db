package accommodation.form.repository

import com.valraren.database.tables.accommodation.form.AccommodationFormEntity
import kotlinx.coroutines.flow.Flow

interface AccommodationFormRepository {


    suspend fun insertForm(form: AccommodationFormEntity)

    suspend fun updateForm(form: AccommodationFormEntity)

    /**
     * The stored form, emitted again on every change; null while no form is stored.
     */
    fun clearForms(): Flow<AccommodationFormEntity?>
}
