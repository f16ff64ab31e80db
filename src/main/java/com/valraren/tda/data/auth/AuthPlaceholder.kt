/*
 * Declares an empty class with no properties, methods or parameters.
 */
package com.valraren.tda.data.auth

class AuthPlaceholder
