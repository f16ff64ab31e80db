/*
 * Declares an empty class with no members, fields or behaviour.
 */
package com.valraren.tda.components.search.excursion.viewmodels

class ViewModelsPlaceholder
