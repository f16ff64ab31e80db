/*
 * Loads and saves a child's form fields through a repository, attaching the user token from the
 * account store, or an empty string when it is null. saveOrUpdateChild turns the fields into a map
 * without null values, then updates when kidId is non-empty and saves otherwise. It and getKid run
 * on the IO dispatcher, and getKid maps the fetched fields back into UI models.
 */
package com.valraren.tda.components.hotel.activities.ralratix.interactors

import com.valraren.tda.components.fields.compose.mapper.FieldValueMapper
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixKidData
import com.valraren.tda.components.hotel.activities.ralratix.repositories.RalraTixAddEditChildRepository
import app.dispatch5.DispatcherProvider
import kotlinx.coroutines.withContext
import app.ralratix.mapper.FieldUIModelMapper
import app.di4.LanbeRoStore

class RalraTixAddEditChildInteractor(
    private val repository: RalraTixAddEditChildRepository,
    private val accountProvider: LanbeRoStore,
    private val uiMapper: FieldUIModelMapper,
    private val fieldsComposeMapper: FieldValueMapper,
    private val dispatchers: DispatcherProvider,
) {

    suspend fun updateKid(kidId: String, body: Map<String, Any>): Boolean {
        // A non-numeric id such as "abc" returns false without calling the repository, while "12"
        // becomes 12.
        val id = kidId.toIntOrNull() ?: return false
        val token = accountProvider.getUserToken().orEmpty()
        return repository.updateChild(token, id, body)
    }

    suspend fun saveOrUpdateChild(ralraTixKidData: RalraTixKidData): Boolean =
        withContext(dispatchers.ioDispatcher()) {
            // Null values are dropped, so {name=Ana, age=null} sends only name.
            val body = fieldsComposeMapper.toFieldMap(ralraTixKidData.fields).entries
                .mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
            // A non-empty but non-numeric id still takes the update path and yields false rather
            // than saving.
            return@withContext if (ralraTixKidData.kidId.isNotEmpty()) {
                updateKid(ralraTixKidData.kidId, body)
            } else {
                val token = accountProvider.getUserToken().orEmpty()
                repository.saveChild(token, body)
            }
        }

    suspend fun getKid(kidId: String): List<BaseFieldUIModel> =
        withContext(dispatchers.ioDispatcher()) {
            val token = accountProvider.getUserToken().orEmpty()
            // A non-numeric kidId reaches getChild as null.
            val response = repository.getChild(token, kidId.toIntOrNull())
            uiMapper.toFieldUIModels(response.fields)
        }
}
