/*
 * Declares an internal class with no members, state or behaviour.
 */
package com.valraren.tda.components.auth.presenters

internal class EmptyPresenterHolder {
}
