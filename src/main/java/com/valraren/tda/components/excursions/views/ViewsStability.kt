/*
 * Declares an empty class with no members or behaviour.
 */
package com.valraren.tda.components.excursions.views

class ViewsStability
