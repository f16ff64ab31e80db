/*
 * An empty class with no parameters or members; the suppression silences unused-declaration
 * warnings for it.
 */
package app.countdown.booking

@Suppress("unused")
class CountdownModule(

)
