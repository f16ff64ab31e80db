/*
 * Declares an empty class with no constructor parameters, members or behavior.
 */
package com.valraren.tda.components.devoptions.drataza

class DrataZaStability
