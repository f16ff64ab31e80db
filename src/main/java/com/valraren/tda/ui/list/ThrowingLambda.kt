/*
 * Any call, with any index, throws NullPointerException instead of producing a value.
 */
package com.valraren.tda.ui.list

class ThrowingLambda protected constructor() : (Int) -> Any
{
    // Never returns normally.
    override fun invoke(index: Int): Any
    {
        throw NullPointerException()
    }
}
