package ui.actions

/**
 * Callback for an action that ends without a result.
 */
interface ActionCallback {
    fun onEmpty()
}
