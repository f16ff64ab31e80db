package app.di4

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

class NativeReviewStore(private val context: Context) : NativeReviewRepository {
    override fun getSessionDates(): List<Date> {
        // A missing key reads as "[]", giving an empty list. Gson reads the stored millis as Double.
        val list = getJsonList<Number>("native_review_session_dates")

        return list.map { Date(it.toLong()) }
    }

    /** Adds [time] to the session dates the review prompt counts. */
    fun storeSessionTime(time: Date = Date()) {
        putJsonList("native_review_session_dates", getSessionDates().map { it.time } + time.time)
    }

    /** Adds [time] to the dates the review prompt was shown. */
    fun storePromptTime(time: Date) {
        putJsonList("native_review_promopt_dates", getPromptDates().map { it.time } + time.time)
    }

    override fun storePromptPositiveAnswerTime(time: Date?) {
        // A null time is stored as 0.
        getPreferences(context)
            .edit()
            .putLong(
                "native_review_prompt_positive_answer",
                time?.time ?: 0L
            )
            .apply()
    }

    /**
     * The stored positive-answer time; nothing stored (or the 0 a null write leaves) reads as null.
     */
    var nativeReviewPromptPositiveAnswer: Date?
        get() = getPreferences(context)
            .getLong("native_review_prompt_positive_answer", 0L)
            .takeIf { it != 0L }
            ?.let { Date(it) }
        set(value) = storePromptPositiveAnswerTime(value)

    override fun getPromptDates(): List<Date> {
        // The key is spelled as stored; renaming it would lose previously saved dates.
        val list = getJsonList<Number>("native_review_promopt_dates")

        return list.map { Date(it.toLong()) }
    }

    fun <T> getJsonList(key: String): List<T> {
        val json = getPreferences(context).getString(key, "[]")
        return Gson().fromJson<Any>(json, object : TypeToken<List<T>>() {}.type) as List<T>
    }

    fun <T> putJsonList(
        key: String,
        value: List<T>
    ) {
        val json = Gson().toJson(value, object : TypeToken<List<T>>() {}.type)
        getPreferences(context).edit().putString(key, json).apply()
    }

    fun getPreferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("native_review_prefs", Context.MODE_PRIVATE)
}
