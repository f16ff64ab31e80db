/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.valraren.authentication.gigya

class GigyaDefaults
