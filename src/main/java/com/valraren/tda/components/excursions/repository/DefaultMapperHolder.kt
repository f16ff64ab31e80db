/*
 * Declares a singleton object with no members, used within this package.
 */
package com.valraren.tda.components.excursions.repository

object DefaultMapperHolder
