/*
 * Holds only an empty nested marker class, and neither class declares members or state.
 */
package com.valraren.tda.components.utils

class ComponentsHolder {
    class HolderMarker
}
