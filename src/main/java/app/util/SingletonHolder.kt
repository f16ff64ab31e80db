/*
 * Declares an empty Kotlin object, a single instance with no members or state.
 */
package app.util

public object SingletonHolder
