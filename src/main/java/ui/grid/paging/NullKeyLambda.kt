/*
 * Key function for an index; every call throws NullPointerException.
 */
package ui.grid.paging

object NullKeyLambda : (Int) -> Any {
    override fun invoke(index: Int): Any = throw NullPointerException()
}
