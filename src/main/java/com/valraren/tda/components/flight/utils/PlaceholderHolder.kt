/*
 * Declares an empty class whose only content is the empty nested class PlaceholderItem.
 */
package com.valraren.tda.components.flight.utils

class PlaceholderHolder {
    class PlaceholderItem
}
