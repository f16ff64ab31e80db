package app.notify

/**
 * Sending side of the in-process change signal; ChangeSource is the observing side.
 */
fun interface Notifier {

    fun notifyChanged()
}
