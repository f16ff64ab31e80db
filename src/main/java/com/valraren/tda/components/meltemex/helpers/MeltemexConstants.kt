package com.valraren.tda.components.meltemex.helpers

/**
 * The companion is named MeltemexConstantsHolder and declares no members.
 */
internal class MeltemexConstants {
    internal companion object MeltemexConstantsHolder
}
