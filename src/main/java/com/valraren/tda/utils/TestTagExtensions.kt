package com.valraren.tda.utils

import androidx.annotation.StringRes
import androidx.compose.ui.Modifier

/** Adds the test tag read from a string resource (see buildTestTag). */
fun Modifier.resourceTestTag(@StringRes resId: Int): Modifier = buildTestTag(resId)

/** Adds "<resource text>_<index>" as the test tag (see buildPositionTestTag). */
fun Modifier.positionTestTag(@StringRes resId: Int, index: Int): Modifier = buildPositionTestTag(resId, index)

/** Adds [tag] as the test tag and content description (see testTag). */
fun Modifier.automationTag(tag: String): Modifier = testTag(tag)

fun Modifier.automation(tag: String): Modifier = testTag(tag)

fun Modifier.addTestTag(tag: String): Modifier = testTag(tag)

fun Modifier.withTestTag(tag: String): Modifier = testTag(tag)

/**
 * The width classes a screen lays out for: phones, small tablets and large screens.
 */
enum class WindowSize {
    Compact, Medium, Expanded
}
