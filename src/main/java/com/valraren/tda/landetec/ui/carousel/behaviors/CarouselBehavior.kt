package com.valraren.tda.landetec.ui.carousel.behaviors

import android.os.Bundle
import android.view.View
import app.callbacks.ConfirmationListener

/**
 * Interface which defines carousel behaviors.
 */
interface CarouselBehavior : ConfirmationListener {
    override fun onConfirm()

    override fun onCancel()

    /**
     * Action to take place after onViewCreated method in fragment after view has been created
     */
    fun onViewCreated(view: View?, savedInstanceState: Bundle?, position: Int)
    /**
     * Action to take place when a [androidx.viewpager.widget.ViewPager] a page scrolls
     */
    fun onPageScrolling(position: Int, positionOffset: Float)
    /**
     * Action to take place when a [androidx.viewpager.widget.ViewPager] state changes
     */
    fun onPageScrollStateChanged(position: Int)
    /**
     * When carousel item is clicked, do something
     */
    fun onItemClick()

    /**
     * Called when the host resumes; the implementation restarts auto scroll here.
     */
    fun onResume()
    /**
     * Must cancel any pending auto scroll.
     */
    fun pause()
    fun onDestroyView()

    fun onStart()

    fun onSaveInstanceState(outState: Bundle)
}
