/*
 * Holds an Android Context in a mutable property that can be reassigned later.
 */
package app.context2

import android.content.Context

class AppContextHolder(
    var context: Context
)
