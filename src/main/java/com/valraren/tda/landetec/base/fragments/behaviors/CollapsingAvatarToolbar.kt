/*
 * Fills a profile header from a view binding and wires up its clicks, images and motion state.
 * onViewCreated creates the binding, and onDestroyView drops it along with parentFragment. The
 * getters and showHeader therefore touch views only between those calls and do nothing otherwise.
 * showHeader sets the texts, starts an optional overlay request and the avatar request through
 * ImageRequestBuilder, then sets content descriptions, click listeners and the root layout's start
 * state. parentFragment is state the caller sets; it drives the postponed enter transition and the
 * default avatar tap.
 */
package com.valraren.tda.landetec.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import app.ui.binding3.ProfileBinding
import app.image.loader.ImageRequestBuilder

/**
 * A Fragment behavior that controls the binding values of
 * the collapsing avatar toolbar.
 */
class CollapsingAvatarToolbar : FragmentBehavior<ProfileBinding>() {

    /**
     * Set by the owner before showHeader; while it is null, no enter transition is postponed and a
     * tap with no onAvatarClick does nothing.
     */
    var parentFragment: Fragment? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding = ProfileBinding.bind(view)
    }

    override fun onDestroyView() {
        binding = null
        parentFragment = null
    }

    fun getAvatarImage(): ImageView? = binding?.avatarImage

    fun getDescriptionView(): TextView? = binding?.avatarDescription

    fun getBackButton(): ImageView? = binding?.backButton

    fun getTitleView(): TextView? = binding?.toolbarTitle

    @Suppress("detekt.LongParameterList", "NestedBlockDepth")
    fun showHeader(
        title: String,
        description: String,
        overlayImageUrl: String?,
        imageUrl: String,
        backClickAction: () -> Unit,
        onAvatarClick: (() -> Unit)?
    ) {

        // The transition is postponed before any image request starts; showHeader never starts it
        // again itself, and the avatar request is given FragmentTransitionCallback with this
        // behavior.
        parentFragment?.run {
            postponeEnterTransition()
        }

        binding?.apply {
            avatarName.setText(title)
        }

        getTitleView()?.setText(title)

        getDescriptionView()?.apply {
            setText(description)
        }

        // The overlay loads only when overlayImageUrl is non-null and the description view exists;
        // its pixel size and margin come from two dimension resources and are passed to
        // DrawableBoundsCallback.
        getDescriptionView()?.context?.let {
            val size = it.resources.getDimensionPixelOffset(R.dimen.dimen_20)
            val margin = it.resources.getDimensionPixelOffset(R.dimen.dimen_16)

            overlayImageUrl?.also { url ->
                ImageRequestBuilder(it).apply {
                    setUrl(url)
                    drawableCallback = DrawableBoundsCallback(size, margin, this@CollapsingAvatarToolbar)
                    load()
                }
            }
        }

        getAvatarImage()?.context?.let {
            getAvatarImage()?.apply {
                outlineProvider = CircleOutlineProvider()
                // Makes the avatar draw only inside the outline that CircleOutlineProvider
                // returns.
                clipToOutline = true
            }

            ImageRequestBuilder(it).apply {
                setUrl(imageUrl)
                addTransform(5)
                loadedCallback = FragmentTransitionCallback(this@CollapsingAvatarToolbar)
                imageView = getAvatarImage()
                load()
            }

            // A non-null onAvatarClick replaces the default. When it is null, a tap opens
            // the avatar image full screen, and only while parentFragment is set.
            getAvatarImage()?.setDebouncedClickListener(R.integer.delay_1000_millis) {
                onAvatarClick?.let {
                    it()
                }
                // if null load default implementation, otherwise go with callback.
                if (onAvatarClick == null && parentFragment != null) {
                    OpenAvatarAction(this@CollapsingAvatarToolbar, imageUrl, null).invoke()
                }
            }
        }

        getAvatarImage()?.setContentDescriptionRes(R.string.collapsing_avatar_toolbar_avatar_image)
        binding?.avatarName?.setContentDescriptionRes(R.string.collapsing_avatar_toolbar_avatar_name)
        getDescriptionView()?.setContentDescriptionRes(R.string.collapsing_avatar_toolbar_avatar_description)
        getBackButton()?.setContentDescriptionRes(R.string.collapsing_avatar_toolbar_back)
        getTitleView()?.setContentDescriptionRes(R.string.collapsing_avatar_toolbar_title)

        getBackButton()?.setDebouncedClickListener(R.integer.delay_1000_millis, backClickAction)

        binding?.statusBarColor?.show()
        // Each call shows the root, moves its motion layout back to the start state and then
        // enables the transition with id scroll.
        binding?.rootLayout?.let {
            it.show()
            it.transitionToStart()
            it.getTransition(R.id.scroll).setEnable(true)
        }
    }
}
