package app.fade

/**
 * An animator listener whose callbacks do nothing unless overridden.
 */
typealias FadeListener = android.animation.AnimatorListenerAdapter
