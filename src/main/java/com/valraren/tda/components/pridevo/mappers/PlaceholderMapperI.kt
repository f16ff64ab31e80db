/*
 * Declares a class with no members, state or behaviour.
 */
package com.valraren.tda.components.pridevo.mappers

class PlaceholderMapperI
