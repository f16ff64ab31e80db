/*
 * Changes which fragments the FragmentManager shows, building one transaction per public call that
 * detaches, removes and attaches fragments found by the tag each descriptor's buildKey returns.
 * resolveTransitions picks animations from the kind of NavigationOptions and each descriptor's
 * isTransitionEnabled flag. buildTransaction applies them, or zero ids when none are chosen. Each
 * public call commits and then runs pending transactions, so the change is in place before it
 * returns and the next findFragment sees it. Fragments added by showFragment are tagged with
 * buildKey, which is how later calls find them again.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.valraren.tda.R

class FragmentNavigator(val fragmentManager: FragmentManager) {

    private fun buildTransaction(
        transitions: FragmentTransitions?
    ): FragmentTransaction {
        // Reordering lets the manager merge the detach, remove and attach steps of one
        // transaction, and an animation id of 0 means no animation for that side.
        return fragmentManager.beginTransaction().setReorderingAllowed(true)
            .setCustomAnimations(
                transitions?.enterTransitionId ?: 0,
                transitions?.exitTransitionId ?: 0
            )
    }

    /**
     * Detaches [currentFragment] and shows [fragmentToShow], attaching it if it was detached
     * or adding a new instance otherwise.
     * @param currentFragment Optional, If null, no fragment is detached
     */
    fun showFragment(
        currentFragment: FragmentDescriptor.StandardFragment?,
        fragmentToShow: FragmentDescriptor.StandardFragment,
        navigationContext: NavigationOptions
    ) {
        val transitions = resolveTransitions(
            navigationContext = navigationContext,
            fragmentToShow = fragmentToShow,
            currentFragment = currentFragment
        )
        val transaction = buildTransaction(transitions)
        val fragment = findFragment(fragmentToShow.buildKey())
        currentFragment?.buildKey()?.let {
            val previousFragment = findFragment(it)
            // Detaching keeps the previous fragment's instance in the manager so a later
            // showFragment can attach it again without rebuilding it.
            if (previousFragment != null) transaction.detach(previousFragment)
        }
        // Only a detached fragment is reattached. Otherwise fragmentInitializer, when present,
        // builds a new instance that is added to navigation_host under the key, and a null
        // initializer adds nothing.
        if (fragment != null && fragment.isDetached) {
            transaction.attach(fragment)
        } else {
            fragmentToShow.fragmentInitializer?.invoke()?.let { transaction.add(R.id.navigation_host, it, fragmentToShow.buildKey()) }
        }
        transaction.commit()
        // Without this the commit runs later, and a following call could fail to find the fragment
        // it just added.
        fragmentManager.executePendingTransactions()
    }

    /**
     * Detaches [previousFragment], removes the fragments that became invalid
     * and then attaches [fragmentToShow] again.
     */
    fun clearStacksAndShow(
        fragments: List<FragmentDescriptor.StandardFragment>?,
        fragmentToShow: FragmentDescriptor.StandardFragment? = null,
        previousFragment: FragmentDescriptor.StandardFragment? = null,
        options: NavigationOptions = NavigationOptions.Silent
    ) {
        // fragmentToShow is coming in and previousFragment is leaving.
        val transitions = resolveTransitions(
            navigationContext = options,
            fragmentToShow = fragmentToShow,
            currentFragment = previousFragment
        )
        val transaction = buildTransaction(transitions)

        // This case is needed for when we go back from an invalid fragment to the host fragment
        previousFragment?.let {
            previousFragment.buildKey()?.let {
                val previous = findFragment(it)
                if (previous != null) transaction.detach(previous)
            }
        }

        // The fragments in the list are removed rather than detached, so their state is
        // dropped; a null list is skipped.
        fragments?.let {
            // For an empty list lastIndex is -1, so the range is empty and nothing is removed.
            for (i in 0..fragments.lastIndex) {
                removeFragment(fragments[i], transaction)
            }
        }

        if (fragmentToShow != null) {
            // The fragment to show is only reattached; if no fragment has its tag, nothing new is
            // added here.
            val hostFragment = findFragment(fragmentToShow.buildKey())
            if (hostFragment != null) {
                transaction.attach(hostFragment)
            }
        }

        transaction.commit()
        fragmentManager.executePendingTransactions()
    }

    fun replaceFragment(
        oldFragment: FragmentDescriptor.StandardFragment?,
        newFragment: FragmentDescriptor.StandardFragment?,
        navigationContext: NavigationOptions
    ) {
        val transitions = resolveTransitions(
            navigationContext = navigationContext,
            fragmentToShow = newFragment,
            currentFragment = oldFragment
        )
        val transaction = buildTransaction(transitions)

        // Does nothing when oldFragment or its key is null, so the transaction may only attach.
        removeFragment(oldFragment, transaction)

        newFragment?.let {
            val fragment = findFragment(it.buildKey())
            // As in clearStacksAndShow, a missing fragment is not created, only an existing one is
            // attached.
            if (fragment != null) transaction.attach(fragment)
        }

        transaction.commit()
        fragmentManager.executePendingTransactions()
    }

    private fun removeFragment(
        fragmentDescriptor: FragmentDescriptor.StandardFragment?,
        transaction: FragmentTransaction
    ) {
        // Null descriptors and null keys are skipped, so callers can pass optional descriptors
        // straight through.
        if (fragmentDescriptor != null && fragmentDescriptor.buildKey() != null) {
            val fragment = findFragment(fragmentDescriptor.buildKey())
            if (fragment != null) transaction.remove(fragment)
        }

    }

    private fun resolveTransitions(
        navigationContext: NavigationOptions,
        fragmentToShow: FragmentDescriptor.StandardFragment?,
        currentFragment: FragmentDescriptor.StandardFragment?
    ): FragmentTransitions? {
        // Uses the platform's default fade anims
        if (navigationContext is NavigationOptions.Reset) return FragmentTransitions(
            enterTransitionId = android.R.anim.fade_in,
            exitTransitionId = android.R.anim.fade_out
        )

        // Slides in from bottom and slides out to top
        if (navigationContext is NavigationOptions.ClearTop) {
            // A null current fragment still gets the animation here, but a null fragment to show
            // does not. For example, current null and the shown fragment enabled gives the bottom
            // and top slides.
            if (currentFragment?.isTransitionEnabled == false) return null
            if (fragmentToShow?.isTransitionEnabled != true) return null
            return FragmentTransitions(
                enterTransitionId = R.anim.fade_slide_in_bottom,
                exitTransitionId = R.anim.slide_out_top
            )
        }

        // Slides in from top and slides out to bottom
        if (navigationContext is NavigationOptions.Standard) {
            // This is the mirror of ClearTop: the current fragment must be enabled, while a null
            // fragment to show still animates.
            if (currentFragment?.isTransitionEnabled != true) return null
            if (fragmentToShow?.isTransitionEnabled == false) return null
            return FragmentTransitions(
                enterTransitionId = R.anim.fade_slide_in_top,
                exitTransitionId = R.anim.fade_slide_out_bottom
            )
        }
        // Any other option, such as the Silent default of clearStacksAndShow, gets no animation.
        return null
    }

    /**
     * Looks up by the same tag that showFragment gives to fragments it adds.
     */
    fun findFragment(key: String?): Fragment? {
        return fragmentManager.findFragmentByTag(key)
    }
}
