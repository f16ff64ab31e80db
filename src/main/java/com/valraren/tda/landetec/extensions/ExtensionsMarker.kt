/*
 * Declares an empty class with no members or behavior.
 */
package com.valraren.tda.landetec.extensions

class IsCommonExtension
