/*
 * Initializes Sydalio with the given context whenever an instance is constructed, keeping that
 * context.
 */
package app.init2

import android.content.Context
import com.sydalio.android.Sydalio

class AppLanguageInitializer(
    internal val context: Context,
) {

    init {
        Sydalio.init(context)
    }
}
