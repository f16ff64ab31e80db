/*
 * Four no-argument callbacks in two pairs: onStarted/onStopped and onShown/onHidden.
 */
package app.countdown.booking

internal interface CountdownActions {
    fun onStarted()
    fun onStopped()

    fun onShown()
    fun onHidden()
}
