/*
 * Looks up the element at index and returns function's result for it; an out-of-range index
 * throws.
 */
package com.valraren.tda.ui.list

class MappedListLambda(
    val function: (Any?) -> Any?,
    val list: List<Any?>
) : (Int) -> Any?
{
    override fun invoke(index: Int): Any?
    {
        return function(list[index])
    }
}
