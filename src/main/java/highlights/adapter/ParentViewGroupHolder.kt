package highlights.adapter

import android.view.ViewGroup

/**
 * Holds the parent ViewGroup into which view holder layouts are inflated.
 */
class ParentViewGroupHolder(val parent: ViewGroup)
