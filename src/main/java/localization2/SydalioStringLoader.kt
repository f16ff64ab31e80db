package localization2

import android.content.Context
import androidx.annotation.StringRes
import com.valraren.utils.serialization.JsonUtils
import java.io.IOException

/**
 * String loader implementation relying on the Sydalio string retrieval mechanism.
 */
internal class SydalioStringLoader(private val context: Context): StringLoader {
    /**
     * Loads a string resource and parses it as the specified type.
     * @param stringRes The string resource ID to load.
     * @param clazz The expected return type for deserialization.
     * @return The deserialized content or null.
     */
    @Throws(IOException::class)
    override fun <T> loadAs(@StringRes stringRes: Int, clazz: Class<T>): T? {
        // The whole resource text goes to the JSON parser, so the string must hold JSON matching
        // clazz. An unknown id makes getString throw Resources.NotFoundException.
        val string = context.getString(stringRes)
        return JsonUtils.parseJson(string, clazz)
    }

}
