/*
 * A contract with paired start and stop calls, and no state or results.
 */
package app.network3

internal interface NetworkController {

    fun start()
    fun stop()
}
