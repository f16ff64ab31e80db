/*
 * Declares a singleton object with no members, so it holds no constants.
 */
package com.valraren.utils

object ResourceConstants {


}
