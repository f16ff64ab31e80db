/*
 * Maps an index to function applied to the list element there; index 1 of [a, b] gives
 * function(b).
 */
package com.valraren.tda.ui.list

class MappedIndexLambda(
    val function: (Any?) -> Any?,
    val list: List<Any?>
) : (Int) -> Any?
{
    override fun invoke(index: Int): Any?
    {
        return function(list[index])
    }
}
