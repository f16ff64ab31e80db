/*
 * Declares an empty class in the results list mappers package.
 */
package com.valraren.tda.components.search.results.list.mappers

class MappersPlaceholder
