/*
 * Declares an empty internal class with no members or behaviour.
 */
package com.valraren.tda.components.preferences.fragments

internal class PreferencesPlaceholder
