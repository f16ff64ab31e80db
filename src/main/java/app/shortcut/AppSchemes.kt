/*
 * Returns every AppScheme constant as a list, in declaration order.
 */
package app.shortcut

import com.valraren.utils.AppScheme

fun getAppSchemes(): List<AppScheme> {
    return AppScheme.values().toList()
}
