/*
 * Single-method login work interface; LoginTaskRunner implements it, and lambdas can too.
 */
package com.valraren.tda.landetec.events.login

fun interface LoginTask {
    fun execute()
}
