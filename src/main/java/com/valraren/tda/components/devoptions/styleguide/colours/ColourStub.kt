/*
 * Declares an empty class with no members, fields or behaviour.
 */
package com.valraren.tda.components.devoptions.styleguide.colours

class ColourStub
