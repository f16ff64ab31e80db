/*
 * Declares an empty class with no members, arguments or behaviour.
 */
package com.valraren.tda.components.auth.viewmodels

class AuthViewModelsPlaceholderH
