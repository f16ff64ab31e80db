/*
 * Single-method callback reporting the new checked state; callable as a lambda.
 */
package app.listener

fun interface ToggleListener {
    fun onToggled(checked: Boolean)
}
