/*
 * Declares a class with no members, so each instance holds no state.
 */
package com.valraren.tda.components.account.norbetia

class NorbeTiaStateHolder {

}
