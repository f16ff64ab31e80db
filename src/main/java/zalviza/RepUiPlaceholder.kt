/*
 * Declares a class with no members, state or behavior.
 */
package zalviza

class RepUiPlaceholder {
}
