package app.resources

import android.content.res.TypedArray
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import app.init2.AppLanguageInitializer
import appcontext.ContextProvider
import com.sydalio.android.Sydalio
import com.valraren.core.resources.StringProvider

class SydaLioStringProvider(
    private val contextProvider: ContextProvider,
    private val sydalioEngine: AppLanguageInitializer
) : StringProvider {

    override fun getStringArray(@ArrayRes id: Int): Array<String> {
        return Sydalio.getStringArray(contextProvider.getLatestContext().resources, id)
    }

    override fun getStringWithParams(@StringRes stringResId: Int, vararg params: Pair<String, String>): String {
        return applyArgs(getString(stringResId), *params)
    }

    /**
     * These args go straight to Sydalio without passing through applyArgs.
     */
    override fun getStringWithArgs(@StringRes stringResId: Int, vararg args: Any): String {
        return Sydalio.getFormattedString(contextProvider.getLatestContext().resources, stringResId, *args)
    }

    override fun getStringByKey(key: String, vararg params: Pair<String, String>): String {
        return applyArgs(getString(key), *params)
    }

    override fun getFormattedString(@StringRes stringResId: Int, params: List<Pair<String, String>>): String {
        return applyArgs(getString(stringResId), *params.toTypedArray())
    }

    /**
     * Pairs apply in order, and each one sees the text the earlier ones produced. A pair with an
     * empty side is skipped. Example: "Hi NAME" with ("NAME", "Ann") gives "Hi Ann".
     */
    fun applyArgs(text: String, vararg params: Pair<String, String>): String {
        var string = text
        // The first side is a regex (callers pass escaped tokens such as "\\[price\\]"); the second
        // is taken literally, so '$' or '\' in it is inserted as is.
        params.forEach { (value, argument) ->
            if (!value.isNullOrEmpty() && !argument.isNullOrEmpty()) {
                // The first value of each pair is used as a regex and replaced by the second
                string = Regex(value).replace(string, Regex.escapeReplacement(argument))
            }
        }
        return string
    }

    override fun getString(@StringRes stringResId: Int): String {
        return Sydalio.getStringFrom(contextProvider.getLatestContext(), stringResId)
    }

    override fun getString(stringId: String): String {
        return Sydalio.getString(stringId)
    }

    override fun getTypedArray(@ArrayRes arrayId: Int): TypedArray {
        return contextProvider.getLatestContext().resources.obtainTypedArray(arrayId)
    }
}
