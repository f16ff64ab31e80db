package mappers

import com.gigya.android.sdk.api.GigyaApiResponse
import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valraren.authentication.model.success.AccountData
import json.JsonName

/**
 * Reads the `data` section of a Gigya account answer into [AccountData]. Fields marked with
 * [JsonName] are read from that key, the others from their own name.
 */
interface AccountDataParser {

    /** An answer without a `data` section gives an [AccountData] whose parts are all null. */
    fun GigyaApiResponse.parseAccountData(): AccountData =
        getField("data", String::class.java)
            ?.let { gson.fromJson(it, AccountData::class.java) }
            ?: AccountData(null, null, null, null, null)

    companion object {
        private val gson: Gson = GsonBuilder()
            .setFieldNamingStrategy(FieldNamingStrategy { field ->
                field.getAnnotation(JsonName::class.java)?.value ?: field.name
            })
            .create()
    }
}
