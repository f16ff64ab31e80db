/*
 * Callback contract for screen actions; only onMessage carries data, a nullable string.
 */
package screen.event.listeners

interface ScreenEventListener {
    fun onClose()
    fun onRetry()
    fun onConfirm()
    fun onDismiss()
    fun onMessage(sticky: String?)
    fun onRefresh()
}
