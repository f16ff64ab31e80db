/*
 * Resizes header views by the top system-window inset: the cover image grows by that inset and the
 * avatar moves down by it.
 */
package com.valraren.tda.components.preferences

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.InitialPadding

internal class HeaderInsetsListener(
    private val preference: HeaderPreference,
) : (View, WindowInsets, InitialPadding) -> Unit {
    override fun invoke(
        view: View,
        insets: WindowInsets,
        initialPadding: InitialPadding
    ) {
        val preferenceCoverImageParams = preference.coverImage.layoutParams
        // The height is rebuilt from the inset plus a fixed dimension on every call, so repeated
        // inset dispatches replace the value instead of adding to it.
        preferenceCoverImageParams.height = insets.systemWindowInsetTop +
                preference.context.resources.getDimensionPixelOffset(R.dimen.dimen_120)
        preference.coverImage.layoutParams = preferenceCoverImageParams

        // The cast requires the avatar's parent to supply margin layout params, or it throws
        // ClassCastException.
        val accountAvatarParams = preference.accountAvatar.layoutParams as ViewGroup.MarginLayoutParams
        accountAvatarParams.topMargin = insets.systemWindowInsetTop +
            preference.context.resources.getDimensionPixelOffset(R.dimen.dimen_40)
        // Assigning the params back is what makes the view lay out again with the new margin.
        preference.accountAvatar.layoutParams = accountAvatarParams
    }
}
