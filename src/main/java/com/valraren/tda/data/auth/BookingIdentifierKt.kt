/*
 * Null-safe check: a null or fully empty identifier gives false.
 */
package com.valraren.tda.data.auth

fun BookingIdentifier?.isNonEmpty(): Boolean = this?.isEmpty()?.not() ?: false
