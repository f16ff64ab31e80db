/*
 * Declares SearchStateHolder, an empty class with no state or behavior.
 */
package search.state

class SearchStateHolder
