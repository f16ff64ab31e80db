/*
 * Declares an empty SearchStateFactory class, with no constructor parameters and no members.
 */
package app.search.state2

class SearchStateFactory
