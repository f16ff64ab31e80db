/*
 * Declares an empty class with no members or behavior.
 */
package com.valraren.tda.components.preferences.viewModels

class PreferenceViewModelPlaceholder
