/*
 * Index function whose invocation ends in a NullPointerException for any index.
 */
package com.valraren.tda.ui.list

class ThrowingIndexLambda protected constructor() : (Int) -> Any
{
    // Never returns normally.
    override fun invoke(index: Int): Any
    {
        throw NullPointerException()
    }
}
