/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.valraren.tda.components.account.viewmodels

class ViewModelPlaceholder
