/*
 * Callbacks the navigator uses to select tabs, exit the app and control chrome.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.annotation.IdRes

interface NavigationHost {

    fun selectTab(@IdRes tabId: Int)

    fun setBottomBarVisible(visible: Boolean)

    fun exitApp()

    fun clearBackStack()

}
