/*
 * An empty class that declares no members, state or behavior.
 */
package com.valraren.tda.landetec.ui.map

class MapUtils {
}
