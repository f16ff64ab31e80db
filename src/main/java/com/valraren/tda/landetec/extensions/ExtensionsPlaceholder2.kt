/*
 * Declares an empty class with no members, state or behavior.
 */
package com.valraren.tda.landetec.extensions

class ExtensionsPlaceholder2 {
}
