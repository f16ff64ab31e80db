/*
 * Declares a contract for objects that report an Int count.
 */
package app.marker

interface Countable {
    fun count(): Int

    class Placeholder
}
