/*
 * Declares an empty public class with no fields or methods.
 */
package com.valraren.tda.utils;

public class TdaUtilsHelper {
}
