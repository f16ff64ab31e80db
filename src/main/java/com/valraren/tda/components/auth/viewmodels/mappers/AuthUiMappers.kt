/*
 * Declares AuthUiMappers as an empty class with no members.
 */
package com.valraren.tda.components.auth.viewmodels.mappers

class AuthUiMappers
