/*
 * Declares SearchModelHolder, an empty class with no state or behavior.
 */
package search.model

class SearchModelHolder
