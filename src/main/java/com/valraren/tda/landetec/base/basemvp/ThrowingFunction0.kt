/*
 * Declares a private function object whose every invocation throws NullPointerException.
 */
package com.valraren.tda.landetec.base.basemvp

private class ThrowingFunction0 : () -> Any? {
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
