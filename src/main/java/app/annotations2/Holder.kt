/*
 * Generic interface with no members of its own, nesting the empty class Marker2.
 */
package app.annotations2

interface Holder<T> {
    class Marker2
}
