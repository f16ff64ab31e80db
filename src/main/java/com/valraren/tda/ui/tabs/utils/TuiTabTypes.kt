package com.valraren.tda.ui.tabs.utils

import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import theme.TextStyles

/**
 * A sealed class representing different types of tabs.
 */
sealed class TuiTabTypes {

	/**
	 * Each subtype renders one Material Tab. The caller supplies index, and a click reports that
	 * same index through onItemSelected, so it must match the tab's position in the row.
	 */
	@Composable
	abstract fun newTab(
		selected: Boolean,
		onItemSelected: (Int) -> Unit,
		index: Int,
		selectedContentColor: Color,
		unselectedContentColor: Color
	)

	/**
	 * A data class representing a text tab.
	 *
	 * @property text The text displayed on the tab.
	 * @property enabled Indicates whether the tab is enabled (default is true).
	 */
	data class TextTab(
		val text: String,
		val enabled: Boolean = true,
	) : TuiTabTypes() {

		@Composable
		override fun newTab(
			selected: Boolean,
			onItemSelected: (Int) -> Unit,
			index: Int,
			selectedContentColor: Color,
			unselectedContentColor: Color
		) {
			// When enabled is false, Tab ignores clicks, so onItemSelected is never called for
			// this index.
			Tab(
				text = { Text(text, style = TextStyles.tabText) },
				selected = selected,
				onClick = { onItemSelected(index) },
				enabled = enabled,
				selectedContentColor = selectedContentColor,
				unselectedContentColor = unselectedContentColor
			)
		}
	}

	/**
	 * A data class representing an icon tab.
	 *
	 * @property icon The image vector icon displayed on the tab.
	 * @property contentDescription An optional content description for the icon.
	 * @property enabled Indicates whether the tab is enabled (default is true).
	 */
	data class IconTab(
		val icon: ImageVector,
		val contentDescription: String? = null,
		val enabled: Boolean = true,
	) : TuiTabTypes() {

		@Composable
		override fun newTab(
			selected: Boolean,
			onItemSelected: (Int) -> Unit,
			index: Int,
			selectedContentColor: Color,
			unselectedContentColor: Color
		) {
			// A null contentDescription leaves the icon without an accessibility label.
			Tab(
				icon = { Icon(icon, contentDescription = contentDescription) },
				selected = selected,
				onClick = { onItemSelected(index) },
				enabled = enabled,
				selectedContentColor = selectedContentColor,
				unselectedContentColor = unselectedContentColor
			)
		}
	}

	/**
	 * A data class representing a combined text and icon tab.
	 *
	 * @property text The text displayed on the tab.
	 * @property icon The image vector icon displayed on the tab.
	 * @property contentDescription An optional content description for the icon.
	 * @property enabled Indicates whether the tab is enabled (default is true).
	 */
	data class CombinedTab(
		val text: String,
		val icon: ImageVector,
		val contentDescription: String? = null,
		val enabled: Boolean = true,
	) : TuiTabTypes() {

		@Composable
		override fun newTab(
			selected: Boolean,
			onItemSelected: (Int) -> Unit,
			index: Int,
			selectedContentColor: Color,
			unselectedContentColor: Color
		) {
			// Icon and text sit in one tab, and both follow the same selected and unselected
			// colors.
			Tab(
				icon = { Icon(icon, contentDescription = contentDescription) },
				text = { Text(text, style = TextStyles.tabText) },
				selected = selected,
				onClick = { onItemSelected(index) },
				enabled = enabled,
				selectedContentColor = selectedContentColor,
				unselectedContentColor = unselectedContentColor

			)
		}
	}

	/**
	 * A data class representing a tab with custom content.
	 *
	 * @property enabled Indicates whether the tab is enabled (default is true).
	 * @property content The custom content to be displayed on the tab.
	 */
	data class CustomTab(
		val enabled: Boolean = true,
		val content: @Composable (Boolean) -> Unit,
	) : TuiTabTypes() {
		@Composable
		override fun newTab(
			selected: Boolean,
			onItemSelected: (Int) -> Unit,
			index: Int,
			selectedContentColor: Color,
			unselectedContentColor: Color
		) {
			// The lambda receives the selected flag so custom content can draw both states itself;
			// Tab still provides selectedContentColor or unselectedContentColor as the content
			// color around it.
			Tab(
				selected = selected,
				onClick = { onItemSelected(index) },
				content = { content(selected) },
				enabled = enabled,
				selectedContentColor = selectedContentColor,
				unselectedContentColor = unselectedContentColor
			)
		}
	}

}
