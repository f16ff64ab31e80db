package com.valraren.utils;

/**
 * Declares no fields or methods. Only its type name is used.
 */
public class UtilsHelper {
}
