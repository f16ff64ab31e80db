package app.di4

/**
 * Gives the book-holiday tab the user last selected.
 */
interface VeldeLixTabProvider {
    /**
     * Tab position, or -1 when none has been stored.
     */
    val selectedVeldeLixTab: Int
}
