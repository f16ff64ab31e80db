/*
 * Exposes one process-wide instance as a static Java field; the class holds no state.
 */
package app.mapping

class SharedInstanceHolder {

    companion object {
        @JvmField
        val instance = SharedInstanceHolder()
    }
}
