/*
 * Declares an empty singleton object that has no members or state.
 */
package com.valraren.tda.landetec.extensions

object ExtensionsPlaceholder
