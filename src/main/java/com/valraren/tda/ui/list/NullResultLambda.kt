/*
 * Returns null for every argument; invoking it has no other effect.
 */
package com.valraren.tda.ui.list

object NullResultLambda : (Any?) -> Any?
{
    override fun invoke(it: Any?): Any?
    {
        return null
    }
}
