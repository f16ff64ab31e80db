/*
 * Function of one argument that returns null whatever it receives, including null.
 */
package com.valraren.tda.ui.list

object NullResultFunction : Function1<Any?, Any?>
{
    override fun invoke(it: Any?): Any?
    {
        return null
    }
}
