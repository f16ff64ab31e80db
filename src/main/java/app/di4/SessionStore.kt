/*
 * Stores the signed-in Session as Gson JSON under "user-session" and keeps two per-booking Boolean
 * maps for train tickets. Each map is serialised as one JSON object keyed by booking reference.
 * The four flag methods all route through saveMapEntry and getMapValue. Every write reads,
 * modifies and rewrites the whole map, so the map grows by one entry per distinct booking.
 * AppPreferences.clear() removes the session entry through this store's preferences.
 */
package app.di4

import androidx.core.content.edit
import app.preferences2.AppSharedPreferences
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.google.gson.JsonSyntaxException
import com.valraren.tda.data.auth.Session
import com.valraren.utils.Logger2
import com.valraren.utils.LoggerProvider
import com.valraren.utils.serialization.JsonUtils
import java.io.IOException

class SessionStore(
    val preferences: AppSharedPreferences,
    private val logUtils: Logger2
) : SessionStore2 {
    private val jsonMapper = SessionParser
    private val deviceIdProvider = TokenGenerator

    /**
     * There are three outcomes: no stored key gives Session.empty(), a blank string gives null,
     * and malformed JSON is logged and gives null. Only JsonSyntaxException is caught, so other
     * parse failures propagate.
     */
    override fun getSession(): Session? {
        val sessionJson = preferences.getString(KEY_SESSION, null)

        return if (sessionJson != null) {
            if (sessionJson.isNotBlank()) {
                try {
                    jsonMapper.fromJson(sessionJson, Session::class.java)
                } catch (e: JsonSyntaxException) {
                    LoggerProvider.getLogger().logInfo("", "exception parsing fromJson: $sessionJson $e")
                    null
                }
            } else {
                null
            }
        } else {
            Session.empty()
        }
    }

    override fun saveSession(session: Session) {
        val json = SessionParser.gson.toJson(session)
        preferences.edit {
            putString(KEY_SESSION, json)
        }
    }

    /**
     * Reads this booking's entry in the group-key map; a null reference throws through the !!.
     */
    override fun containsKey(bookingReference: String?): Boolean {
        return getMapValue(
            KEY_TRAIN_TICKET_GROUP_KEY, bookingReference!!
        )
    }

    /**
     * Reads this booking's entry in the is-generated map and changes nothing in storage.
     */
    override fun removeKey(bookingReference: String?): Boolean {
        return getMapValue(
            KEY_TRAIN_TICKET_IS_GENERATED_KEY, bookingReference!!
        )
    }

    override fun putFlag(bookingReference: String?, value: Boolean) {
        saveMapEntry(
            KEY_TRAIN_TICKET_IS_GENERATED_KEY,
            bookingReference!!,
            value
        )
    }

    /**
     * Writes to the group-key map, the one containsKey reads, through the same apply() path as
     * putFlag.
     */
    override fun putFlagCommit(bookingReference: String?, value: Boolean) {
        saveMapEntry(
            KEY_TRAIN_TICKET_GROUP_KEY,
            bookingReference!!,
            value
        )
    }

    fun saveMapEntry(
        storageKey: String,
        bookingReference: String,
        value: Boolean
    ) {
        // The stored map keeps other bookings' flags under this key and sets this booking's entry.
        val map = HashMap<String, Boolean>()
        val existing = preferences.getString(storageKey, "")
        // If the stored text cannot be parsed, the error is logged and the map starts empty, so
        // the rewrite keeps only this booking.
        if (!existing.isNullOrBlank()) {
            try {
                JsonUtils.parseJsonType<Map<String, Boolean>>(existing, BooleanMapTypeToken())?.let { map.putAll(it) }
            } catch (e: IOException) {
                logUtils.logInfo("a", "saveMapEntry: error parsing map $e")
            }
        }
        // Example: with {"A1":true} stored, saving B2=false writes {"A1":true,"B2":false}; saving
        // A1 again overwrites its value.
        map[bookingReference] = value

        // A JsonProcessingException from serialising is logged, and nothing is written.
        try {
            preferences.edit {
                putString(storageKey, JsonUtils.toJson(map))
            }
        } catch (e: JsonProcessingException) {
            logUtils.logInfo("a", "getMapValue: error parsing map $e")
        }
    }

    fun getMapValue(
        storageKey: String,
        bookingReference: String
    ): Boolean {
        val json = preferences.getString(storageKey, "")
        // Absent or blank storage means no booking has a flag, so the result is false. A booking
        // missing from the map also reads false: with the map above, A1 gives true, B2 false and
        // C3 false.
        if (json.isNullOrBlank()) {
            return false
        }

        return try {
            // requireNotNull throws IllegalArgumentException if parsing yields null; that is not
            // an IOException, so the catch below does not handle it.
            val map = requireNotNull(JsonUtils.parseJsonType<Map<String, Boolean>>(json, BooleanMapTypeToken()))
            return map.containsKey(bookingReference) && map.getValue(bookingReference)
        } catch (e: IOException) {
            logUtils.logInfo("a", "getMapValue: error parsing map $e")
            false
        }
    }

    /**
     * Captures the full Map<String, Boolean> generic type so Jackson can parse it despite erasure.
     */
    class BooleanMapTypeToken : TypeReference<Map<String, Boolean>>()

    companion object {
        /**
         * Public, so other code can address the same entry; AppPreferences.clear() removes the
         * "user-session" literal.
         */
        const val KEY_SESSION = "user-session"
        private const val KEY_TRAIN_TICKET_IS_GENERATED_KEY = "train_ticket_is_generated_key"
        private const val KEY_TRAIN_TICKET_GROUP_KEY = "train_ticket_group_key"
    }
}
