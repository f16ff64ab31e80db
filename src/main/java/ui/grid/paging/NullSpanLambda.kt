/*
 * Maps any index and item to null, ignoring both arguments.
 */
package ui.grid.paging

object NullSpanLambda : (Int, Any?) -> Any? {
    override fun invoke(index: Int, item: Any?): Any? = null
}
