package com.valraren.tda.utils

import androidx.annotation.StringRes
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag as semanticsTestTag

/**
 * Adds a test tag and content description built from a string resource
 * with a position suffix: "<testTag>_<position>"
 */
fun Modifier.buildPositionTestTag(@StringRes resId: Int, position: Int): Modifier = composed {
    // composed is needed because stringResource can only be read during composition. For example,
    // position 3 gives "<resolved text>_3".
    testTag(stringResource(id = resId) + "_" + position)
}

/**
 * Adds a test tag and content description with an index suffix.
 *
 * @param string The base test tag name
 * @param index The index appended to the tag
 *
 * Example: indexedTestTag("success_indicator", 10)
 * Results in: "success_indicator_10"
 */
fun Modifier.indexedTestTag(string: String, index: Int): Modifier = semantics {
    // The same value goes to both the content description and the test tag, so UI tests can find
    // the node by either. It also replaces what screen readers announce.
    contentDescription = "${string}_$index"
    semanticsTestTag = string + "_" + index
}

/**
 * Creates a test tag modifier using a string resource identifier.
 *
 * Example usage:
 * ```kotlin
 * Button(
 *     onClick = onButtonClickAction,
 *     modifier = Modifier.buildTestTag(R.string.nav_enquiries)
 * ) {
 *     MyContent()
 * }
 * ```
 *
 * @param resId The string resource ID containing the test tag value
 * @return A [Modifier] with semantic test tag applied using the resolved string resource
 * @see testTag
 */
fun Modifier.buildTestTag(@StringRes resId: Int):Modifier = composed {
    // composed lets the composable stringResource resolve the tag during composition.
    testTag(stringResource(id=resId))
}

/**
 * Sets both the content description and the test tag to [string].
 */
infix fun Modifier.testTag(string: String): Modifier = semantics {
    // Overrides any other content description, so screen readers read the tag text.
    contentDescription = string
    semanticsTestTag = string
}
