package app.lifecycle

/**
 * Marks a list adapter or holder that owns a view with its own lifecycle, such as a MapView, and
 * releases it once it is detached from its list.
 */
interface DetachAware
