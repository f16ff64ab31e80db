/*
 * Holds the mutable, Java-visible static field NOT_SET, which starts at -1.
 */
package app.config3

object BuildFlags {

    @JvmField
    var NOT_SET = -1
}
