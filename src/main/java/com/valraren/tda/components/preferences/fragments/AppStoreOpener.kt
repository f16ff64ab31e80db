/*
 * Ignores both callback arguments and passes the hosting activity and its package name to the
 * fragment's appUtils.openUrl.
 */
package com.valraren.tda.components.preferences.fragments

import android.view.View

/**
 * requireActivity throws if the fragment is not attached to an activity when the callback runs.
 */
internal class AppStoreOpener(private val fragment: IfeLandingPageFragment) : Function2<Any, Int, Unit> {
	override fun invoke(clickedView: Any, index: Int) {
		val appUtils = fragment.appUtils
		val hostingActivity = fragment.requireActivity()
		val packageName = fragment.requireActivity().packageName
		appUtils.openUrl(hostingActivity, packageName)
	}

}
