/*
 * Declares a singleton object that has no members and holds no state.
 */
package com.valraren.tda.components.account.norbetia

object NorbeTiaDefaults {

}
