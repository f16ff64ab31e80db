/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.valraren.tda.components.search.results.list.request.builder

class RequestBuilderMarker
