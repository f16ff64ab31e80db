/*
 * Type function for an index; every call throws NullPointerException.
 */
package ui.grid.paging

object NullTypeLambda : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}
