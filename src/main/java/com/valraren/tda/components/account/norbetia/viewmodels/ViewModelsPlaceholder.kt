/*
 * Declares an empty class with no members in the viewmodels package.
 */
package com.valraren.tda.components.account.norbetia.viewmodels

class ViewModelsPlaceholder
