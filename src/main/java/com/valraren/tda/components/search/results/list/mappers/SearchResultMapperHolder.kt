/*
 * Declares an empty singleton object, which SearchModelConverter keeps a reference to.
 */
package com.valraren.tda.components.search.results.list.mappers

object SearchResultMapperHolder {

}
