package com.valraren.tda.landetec.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Inflates the given layout with [this] as its parent, without attaching it, and returns the inflated view.
 *
 * @param layoutRes The layout resource ID to inflate.
 * @param context The context for accessing resources and system services.
 * @return The inflated view.
 */
fun ViewGroup.inflateLayout(@LayoutRes layoutRes: Int, context: Context): View {
    // Passing this as root lets the layout's LayoutParams come from the parent; attachToRoot false
    // leaves adding the view to the caller.
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

/**
 * Inflates the given layout resource with [this] as its parent, using the context of [this].
 *
 * @param layoutRes The layout resource to inflate
 * @return The inflated [View]
 */
infix fun ViewGroup.inflateWithContext(@LayoutRes layoutRes: Int): View {
    // Uses this group's own context, so its theme applies to the inflated view.
    return inflateLayout(layoutRes, context)
}
