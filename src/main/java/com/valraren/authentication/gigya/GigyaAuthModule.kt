/*
 * Declares an empty class with no members.
 */
package com.valraren.authentication.gigya

class GigyaAuthModule
