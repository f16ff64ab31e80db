/*
 * Keeps one back stack of standard fragment descriptors for each bottom-navigation tab and drives
 * tab switching, forward navigation, back handling and stack resets through a fragment transactor
 * and a host. navigateTo resolves an identifier into a descriptor, shows modal descriptors as
 * dialogs at once, and sends standard ones to performNavigation. performNavigation then picks one
 * of three paths: reset to the tab root, unwind to an existing entry, or push a new entry.
 * fragmentStacks and currentTabId are the shared state. Each path reads the current tab's stack to
 * find the screen being left, then updates the stacks after the transactor call so they match what
 * is shown.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.dropFirst
import com.valraren.tda.components.veldelix.fragments.VeldeLixTabFragment
import app.navigation.tabs.NavigationTab
import app.navigation.tabs.NavigationTabSelector

class FragmentNavigator2(
    private val host: NavigationHost,
    val fragmentTransactor: FragmentNavigator,
    val tabRepository: NavigationTabSelector,
    private val descriptorResolver: NavigationFragmentFactory,
    private val stringProvider: StringProvider,
) {

    /**
     * Four stacks keyed by bottomNavigationTabId, where the first entry is the tab's bottom screen
     * and the last is its visible one. An id outside these four gives null, so most operations on
     * it do nothing.
     */
    val fragmentStacks: HashMap<Int, ArrayList<FragmentDescriptor.StandardFragment>> =
        hashMapOf(
            tabRepository.homeTab2.bottomNavigationTabId to arrayListOf(),
            tabRepository.searchTab2.bottomNavigationTabId to arrayListOf(),
            tabRepository.tripsTab2.bottomNavigationTabId to arrayListOf(),
            tabRepository.accountTab.bottomNavigationTabId to arrayListOf(),
        )

    /**
     * Id of the tab whose stack is on screen. It starts from the selector's selectedIndex and
     * changes only in performNavigation.
     */
    var currentTabId = tabRepository.selectedIndex

    fun clearAllTabs() {
        clearStacks(
            listOf(
                tabRepository.homeTab2,
                tabRepository.searchTab2,
                tabRepository.accountTab,
                tabRepository.tripsTab2,
            )
        )
    }

    fun clearOtherTabs() {
        // Every tab except the current one is cleared, so the visible stack survives.
        clearStacks(tabRepository.filterTabs { it.bottomNavigationTabId != currentTabId })
    }

    fun clearStacks(tabs: List<NavigationTab>) {
        // For each tab, the transactor gets the entries before the list is emptied; clearing first
        // would hand it nothing to remove.
        tabs.forEach { tab ->
            fragmentTransactor.clearStacksAndShow(
                fragmentStacks[tab.bottomNavigationTabId], options = NavigationOptions.Silent
            )
            fragmentStacks[tab.bottomNavigationTabId]?.clear()
        }
    }

    private fun containsFragment(fragment: FragmentDescriptor.StandardFragment, tabId: Int): Boolean {
        // Screens are matched by buildKey only, so any entry with an equal key counts as present.
        fragmentStacks[tabId]?.let { tabRoot ->
            return tabRoot.any { it.buildKey() == fragment.buildKey() }
        }
        return false
    }

    private fun isRootOfTab(tabId: Int): Boolean {
        val firstFragmentInStack: FragmentDescriptor.StandardFragment? = fragmentStacks[tabId]?.getOrNull(0)
        // A tab is at its root when its bottom entry is the tab's main screen or the one-app
        // selection screen. An empty stack or unknown tab gives false.
        firstFragmentInStack?.let { fragmentDescription ->
            val fromTabMainScreen = tabRepository.findTabById(tabId)?.let { tab ->
                fragmentDescription.fragmentIdentifierId == tab.mainScreenFragmentIdentifierId
            } ?: false
            val fromOneAppTab = R.string.module_config_one_app_selection == fragmentDescription.fragmentIdentifierId
            return fromTabMainScreen || fromOneAppTab
        }
        return false
    }

    fun handleBack() {
        // Back runs in this order: the visible fragment's own handler, then the single-entry case,
        // then a normal pop.
        val fragment: Fragment? =
            fragmentTransactor.findFragment(fragmentStacks[currentTabId]?.lastOrNull()?.buildKey())
        if ((fragment as? NavigationBackHandler)?.onBackPressed() == true) {
            return
        }
        val currentTabStack = fragmentStacks[currentTabId]
        if (currentTabStack?.size == 1) {
            // With one entry left, the app exits only at the root. Otherwise the lone screen is
            // replaced by the tab's main screen: popTopFirst drops it after the main screen is
            // shown, so the stack ends as just [main].
            if (isRootOfTab(currentTabId)) {
                host.exitApp()
            } else {
                tabRepository.findTabById(currentTabId)?.let { tab ->
                    navigateTo(
                        fragmentIdentifier = stringProvider.getString(tab.mainScreenFragmentIdentifierId),
                        tabId = tab.bottomNavigationTabId,
                        popTopFirst = true,
                        options = NavigationOptions.Standard,
                        keepExisting = true,
                    )
                }
            }
        } else {
            popCurrent(NavigationOptions.Standard)
        }
    }

    fun navigate(descriptor: FragmentDescriptor, addToStack: Boolean, options: NavigationOptions) {
        // Modal descriptors are shown with their class's simple name as tag and never enter a
        // stack.
        when (descriptor) {
            is FragmentDescriptor.ModalFragment -> {
                val newInstance: DialogFragment = descriptor.fragmentInitializer()
                newInstance.show(fragmentTransactor.fragmentManager, newInstance.javaClass.simpleName)
            }
            is FragmentDescriptor.StandardFragment -> {
                val tabStack = fragmentStacks[currentTabId]
                // The check uses the current tab's stack, not the descriptor's tab. Navigating to
                // the screen already on top is a no-op, and a tab id with no stack blocks
                // navigation entirely.
                if (tabStack != null && (tabStack.isEmpty() || descriptor.buildKey() != tabStack.last().buildKey())) {
                    performNavigation(descriptor, addToStack = addToStack, options = options)
                }
            }
        }
    }

    /**
     * Navigates to the fragment with a given [fragmentIdentifier]
     *
     * @param fragmentIdentifier is the unique identifier
     * @param tabId is [NavigationTab.bottomNavigationTabId]
     * @param popTopFirst top fragment of the destination tab stack will be removed
     * @param useCurrentTab use current tab id
     * @param clearTab destination tab will be reset before navigation
     * @param intentData deep link
     * @param checkSelected perform check that tab bar has been selected on search tab item
     * @return true when navigation has been performed.
     */
    fun navigateTo(
        fragmentIdentifier: String,
        tabId: Int? = null,
        popTopFirst: Boolean = false,
        useCurrentTab: Boolean = false,
        clearTab: Boolean = false,
        intentData: String? = null,
        checkSelected: Boolean = false,
        options: NavigationOptions = NavigationOptions.Silent,
        keepExisting: Boolean = false,
    ): Boolean {
        // Null or -1 means no tab was given. With useCurrentTab, the tab whose main screen matches
        // the identifier wins, falling back to the current tab. Without it, the null or -1 goes to
        // the resolver unchanged.
        val tabIdInt: Int? = if (tabId == null || tabId == -1) {
            // not specified
            if (useCurrentTab) {
                // a tab's main screen stays on its own tab
                tabRepository.filterTabs { stringProvider.getString(it.mainScreenFragmentIdentifierId) == fragmentIdentifier }
                    .firstOrNull()?.bottomNavigationTabId ?: currentTabId
            } else {
                tabId
            }
        } else {
            tabId
        }
        // An identifier the resolver can't map gives null, and the method returns false with no
        // side effects.
        val descriptor: FragmentDescriptor? = descriptorResolver.resolve(fragmentIdentifier, tabIdInt, intentData, keepExisting)
        if (descriptor != null) {
            when(descriptor) {
                is FragmentDescriptor.ModalFragment -> {
                    val fragment: DialogFragment = descriptor.fragmentInitializer()
                    fragment.show(fragmentTransactor.fragmentManager, fragment.javaClass.simpleName)
                }
                is FragmentDescriptor.StandardFragment -> {
                    // ClearTop aimed at another tab becomes Reset; within the current tab it is
                    // passed on as given.
                    val resolvedOptions: NavigationOptions = if (options is NavigationOptions.ClearTop && descriptor.bottomNavigationTabId != currentTabId) {
                        NavigationOptions.Reset
                    } else {
                        options
                    }
                    val tabToClear: NavigationTab? = tabRepository.findTabById(descriptor.bottomNavigationTabId)
                    // Emptying the destination stack first means performNavigation finds no
                    // existing entry and pushes the screen as new.
                    if (clearTab && tabToClear != null) {
                        clearStacks(listOf(tabToClear))
                    }
                    // The action lambda runs after open dialogs are dismissed; returning true
                    // aborts before any stack change. onPerform passes the link to a screen that
                    // is reused rather than rebuilt.
                    performNavigation(
                        fragment = descriptor,
                        popTopFirst = popTopFirst,
                        action = {
                            // Skip navigation when the search tab already shows a screen other than its main one
                            val startDestination: FragmentDescriptor.StandardFragment? =
                                fragmentStacks[currentTabId]?.lastOrNull()
                            checkSelected &&
                                tabId == tabRepository.searchTab2.bottomNavigationTabId &&
                                startDestination != null &&
                                startDestination.bottomNavigationTabId == tabRepository.searchTab2.bottomNavigationTabId &&
                                startDestination.fragmentIdentifierId != tabRepository.searchTab2.mainScreenFragmentIdentifierId
                        },
                        checkSelected = checkSelected,
                        onPerform = ::updateDestinationData,
                        options = resolvedOptions,
                        keepExisting = keepExisting,
                    )
                }
            }
            // True means a descriptor was resolved, not that a screen changed, since
            // performNavigation may still skip.
            return true
        }
        return false
    }

    private fun updateDestinationData(fragment: FragmentDescriptor.StandardFragment) {
        // A reused fragment gets the descriptor's link only if it implements DeepLinkReceiver;
        // other fragments keep their old data.
        val foundFragment: Fragment? = fragmentTransactor.findFragment(fragment.buildKey())
        (foundFragment as? DeepLinkReceiver)?.handleDeepLink(fragment.intentDataString)
    }

    private fun performNavigation(
        fragment: FragmentDescriptor.StandardFragment,
        popTopFirst: Boolean = false,
        addToStack: Boolean = true,
        action: () -> Boolean = AlwaysFalseAction,
        checkSelected: Boolean = true,
        onPerform: ((FragmentDescriptor.StandardFragment) -> Unit)? = null,
        options: NavigationOptions,
        keepExisting: Boolean = true,
    ) {
        // Visible dialogs are dismissed even when the action then aborts the navigation.
        fragmentTransactor.fragmentManager.fragments.forEach {
            if (it is DialogFragment && it.isVisible) {
                it.dismiss()
            }
        }
        if (action()) {
            return
        }
        // keepExisting skips the stale check, so an existing entry is reused even when its link
        // differs.
        val staleEntry: FragmentDescriptor.StandardFragment? = if (keepExisting) null else staleEntry(fragment)
        // Root branch: the destination is a main screen in the current tab, and that tab is
        // already at its root.
        if (currentTabId == fragment.bottomNavigationTabId &&
            tabRepository.hasMainScreenFragment(fragment.fragmentIdentifierId) &&
            isRootOfTab(fragment.bottomNavigationTabId)
        ) {
            val lastFragmentDescriptor: FragmentDescriptor.StandardFragment? = fragmentStacks[currentTabId]?.lastOrNull()
            // When the top entry is the search tab's main screen, the link is compared with the
            // deep link of the VeldeLix tab selected in the fragment's view model. The screen is
            // shown only when the incoming link is non-blank and doesn't contain that link. For
            // example, a selected link "x" with incoming "a/x" shows nothing.
            if (
                checkSelected &&
                lastFragmentDescriptor?.fragmentIdentifierId == tabRepository.searchTab2.mainScreenFragmentIdentifierId
            ) {
                lastFragmentDescriptor?.let {
                    (fragmentTransactor.findFragment(it.buildKey()) as? VeldeLixTabFragment)?.let { veldeLixFragment ->
                        val viewModel = veldeLixFragment.viewModel
                        val intentData: String? = viewModel.tabs.value?.get(
                            viewModel.preferences.selectedVeldeLixTab
                        )?.deepLink
                        if (!fragment.intentDataString.isNullOrBlank() && !fragment.intentDataString!!.contains(intentData ?: "")) {
                            fragmentTransactor.showFragment(lastFragmentDescriptor, fragment, options)
                        }
                    }
                }
            } else {
                // Leaves just the root entry of the tab, which gets the link (the Search hub moves to its tab).
                onPerform?.invoke(fragment)
                // Leaves only the bottom entry; onPerform ran first so that entry receives the
                // link.
                resetStack(fragmentStacks[fragment.bottomNavigationTabId], options)
            }
        } else if (staleEntry == null && containsFragment(fragment, fragment.bottomNavigationTabId)) {
            if (currentTabId == fragment.bottomNavigationTabId) {
                fragmentStacks[currentTabId]?.let { fragmentStackToShow ->
                    val fragmentsToClear = fragmentStackToShow.elementsAfter(fragment)
                    onPerform?.invoke(fragment)
                    fragmentTransactor.clearStacksAndShow(fragmentsToClear, fragment, options = options)
                    fragmentStackToShow.removeAll(fragmentsToClear)
                }
            } else {
                // Crossing tabs, the top of the tab being left is passed as previousFragment. The
                // destination tab is then unwound the same way.
                val previousFragment: FragmentDescriptor.StandardFragment? =
                    fragmentStacks[currentTabId]?.lastOrNull()
                fragmentStacks[fragment.bottomNavigationTabId]?.let { tabRoot ->
                    val fragmentsToClear: MutableList<FragmentDescriptor.StandardFragment> = tabRoot.elementsAfter(fragment)
                    onPerform?.invoke(fragment)
                    fragmentTransactor.clearStacksAndShow(
                        fragmentsToClear,
                        fragmentToShow = fragment,
                        previousFragment = previousFragment,
                        options = options,
                    )
                    tabRoot.removeAll(fragmentsToClear)
                }
            }
            // The current tab switches only after the transactor has shown the destination.
            currentTabId = fragment.bottomNavigationTabId
        } else {
            // New destination. popTopFirst runs after currentTabId switches, so it pops the
            // destination tab's top before the new entry is added. For example, [A,B] plus C gives
            // [A,C].
            // A screen of the stack opened by another link goes, with the entries above it, so the
            // link's screen is built anew from its own arguments.
            staleEntry?.let { stale ->
                fragmentStacks[fragment.bottomNavigationTabId]?.let { tabRoot ->
                    val fragmentsToClear = tabRoot.subList(tabRoot.lastIndexOf(stale), tabRoot.size).toList()
                    fragmentTransactor.clearStacksAndShow(fragmentsToClear)
                    tabRoot.removeAll(fragmentsToClear)
                }
            }
            // Read before currentTabId changes, so this is the top of the tab being left.
            val previousFragment: FragmentDescriptor.StandardFragment? = fragmentStacks[currentTabId]?.lastOrNull()
            fragmentTransactor.showFragment(previousFragment, fragment, options)
            currentTabId = fragment.bottomNavigationTabId
            if (popTopFirst) {
                popTop(options)
            }
            if (addToStack) {
                fragmentStacks[currentTabId]?.add(fragment)
            }
        }
        // The host selects the destination tab on every path, including when the root branch
        // showed nothing.
        host.selectTab(fragment.bottomNavigationTabId)
    }

    /**
     * The entry of the descriptor's screen in its tab's stack when another link opened it and the
     * screen does not take links as a DeepLinkReceiver; null otherwise.
     */
    private fun staleEntry(fragment: FragmentDescriptor.StandardFragment): FragmentDescriptor.StandardFragment? =
        fragmentStacks[fragment.bottomNavigationTabId]?.lastOrNull { it.buildKey() == fragment.buildKey() }?.takeIf {
            // A missing fragment also passes the !is DeepLinkReceiver test, so its entry counts as
            // stale whenever the links differ.
            it.intentDataString != fragment.intentDataString && fragmentTransactor.findFragment(it.buildKey()) !is DeepLinkReceiver
        }

    private fun MutableList<FragmentDescriptor.StandardFragment>.elementsAfter(
        fragment: FragmentDescriptor.StandardFragment
    ): MutableList<FragmentDescriptor.StandardFragment> {
        val index = indexOfLast { it.buildKey() == fragment.buildKey() }
        // With no match the whole list is returned as a copy, so callers would clear every entry.
        val fragmentsToClear: MutableList<FragmentDescriptor.StandardFragment> = if (index >= 0) {
            subList(index + 1, size).toMutableList()
        } else {
            toMutableList()
        }
        return fragmentsToClear
    }

    private fun popCurrent(options: NavigationOptions) {
        val currentTabStack: MutableList<FragmentDescriptor.StandardFragment>? = fragmentStacks[currentTabId]
        val current: FragmentDescriptor.StandardFragment? = currentTabStack?.lastOrNull()
        val previous: FragmentDescriptor.StandardFragment? = currentTabStack?.getOrNull(currentTabStack.lastIndex - 1)
        // Needs at least two entries; with fewer, nothing happens.
        if (previous != null && current != null) {
            fragmentTransactor.replaceFragment(current, previous, options)
            popTop(options)
        }
    }

    private fun popTop(options: NavigationOptions) {
        fragmentStacks[currentTabId]?.let { tabRoot ->
            if (tabRoot.isNotEmpty()) {
                // The transactor is told to replace the top with nothing before the entry is
                // removed; an empty stack is left alone.
                fragmentTransactor.replaceFragment(tabRoot.last(), null, options)
                tabRoot.removeAt(tabRoot.lastIndex)
            }
        }
    }

    fun switchTab(tabId: Int) {
        val tabStack = fragmentStacks[tabId]
        // Reselecting the current tab at its root resets to the bottom entry and stops. Otherwise
        // the whole stack is cleared and control falls through to the empty-stack path, which
        // opens the tab's main screen.
        if (currentTabId == tabId) {
            if (isRootOfTab(tabId)) {
                resetStack(tabStack, NavigationOptions.Reset)
                return
            } else {
                fragmentTransactor.clearStacksAndShow(
                    tabStack, options = NavigationOptions.Reset
                )
                tabStack?.clear()
            }
        }
        if (tabStack?.isNotEmpty() == true) {
            // Another tab's top entry is resolved again with its stored link. It isn't pushed
            // again when its key is already in that tab's stack.
            tabStack.last().let { fragmentDescription ->
                descriptorResolver.resolve(
                    fragmentIdentifier = stringProvider.getString(fragmentDescription.fragmentIdentifierId),
                    intentData = fragmentDescription.intentDataString,
                    tabId = tabId,
                    keepExisting = false,
                )?.let {
                    navigate(
                        descriptor = it,
                        addToStack = (it is FragmentDescriptor.StandardFragment && !containsFragment(it, tabId)),
                        options = NavigationOptions.Reset,
                    )
                }
            }
        } else {
            // An empty tab opens its main screen; the tab id passed to the resolver is null.
            tabRepository.findTabById(tabId)?.let { tab ->
                descriptorResolver.resolve(
                    fragmentIdentifier = stringProvider.getString(tab.mainScreenFragmentIdentifierId),
                    intentData = null,
                    tabId = null,
                    keepExisting = false,
                )?.let {
                    navigate(
                        descriptor = it,
                        addToStack = true,
                        options = NavigationOptions.Reset,
                    )
                }
            }
        }
    }

    private fun resetStack(tabStack: ArrayList<FragmentDescriptor.StandardFragment>?, options: NavigationOptions) {
        val fragmentToShow: FragmentDescriptor.StandardFragment? = tabStack?.firstOrNull()
        // [A,B,C] becomes [A], with B and C cleared and A shown. An empty stack stays empty, and a
        // null stack only passes nulls to the transactor.
        fragmentTransactor.clearStacksAndShow(
            tabStack?.dropFirst(),
            fragmentToShow = fragmentToShow,
            options = options,
        )
        tabStack?.clear()
        if (fragmentToShow != null) {
            tabStack?.add(fragmentToShow)
        }
    }
}

/**
 * Default action for performNavigation, so navigation is never aborted unless a caller supplies
 * its own check.
 */
private object AlwaysFalseAction : () -> Boolean {
    override fun invoke(): Boolean = false
}
