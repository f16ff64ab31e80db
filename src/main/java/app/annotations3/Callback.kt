/*
 * Declares a generic interface whose only member is an empty nested class.
 */
package app.annotations3

interface Callback<T> {
    class CallbackHolder
}
