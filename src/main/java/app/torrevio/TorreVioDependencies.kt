/*
 * Holds a StringProvider in one read-only property and adds no behaviour.
 */
package app.torrevio

import com.valraren.core.resources.StringProvider

class TorreVioDependencies(val stringProvider: StringProvider)
