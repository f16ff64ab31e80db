package ui.actions

class NoOpAction : ActionCallback {

    /**
     * Intentionally empty, for places that need an ActionCallback but no reaction.
     */
    override fun onEmpty() {
        // No op
    }
}
