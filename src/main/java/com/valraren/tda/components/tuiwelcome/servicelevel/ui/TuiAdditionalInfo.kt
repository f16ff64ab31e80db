package com.valraren.tda.components.tuiwelcome.servicelevel.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.sp
import com.valraren.tda.landetec.extensions.PhoneLinkifier
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.testTag
import java.util.regex.Pattern

/**
 * Schedule additional information with a clickable phone number
 *
 * @param info that will be rendered to the users.
 * @param testTag that will be used as the test tag of this composable.
 */
@Composable
fun TuiScheduleAdditionalInfo(
    info: String,
    testTag: String,
) {
    val uriHandler = LocalUriHandler.current
    // Serves as both the annotation tag and the prefix of the opened URI.
    val tel = "tel://"

    val matcher = Pattern.compile(
        PhoneLinkifier.phoneNumberPattern(9)
    ).matcher(info)

    // Only the first match is used, so any later numbers get body style and are not clickable.
    val phone = if (matcher.find()) matcher.group() else null

    val annotatedString = with(AnnotatedString.Builder()) {
        // With no phone, start and end are both 0, so the link style covers nothing, no
        // annotation is added and all the text gets body style.
        val start = phone?.let { info.indexOf(it) } ?: 0
        // Example: a 4-character phone at index 10 gives start 10 and end 14, so link style covers
        // 10 to 14 and body style covers 0 to 10 and 14 to the end.
        val end = start + (phone?.length ?: 0)
        append(info)
        addStyle(
            style = SpanStyle(
                color = TuiThemeAccessors.colors.linkText,
                fontSize = 17.sp,
            ),
            start = start,
            end = end
        )
        addStyle(
            style = SpanStyle(
                color = TuiThemeAccessors.colors.bodyText,
                fontSize = 17.sp,
            ),
            start = 0,
            end = start
        )
        addStyle(
            style = SpanStyle(
                color = TuiThemeAccessors.colors.bodyText,
                fontSize = 17.sp,
            ),
            start = end,
            end = info.length,
        )
        if (phone != null) addStringAnnotation(
            tag = tel,
            annotation = "$tel${phone ?: ""}",
            start = start,
            end = end
        )

        toAnnotatedString()
    }
    ClickableText(
        text = annotatedString,
        modifier = Modifier
            .testTag(testTag)
            .fillMaxWidth()
            .wrapContentHeight(),
        style = TuiThemeAccessors.typography.subtitle1,
        onClick = {
            annotatedString.getStringAnnotations(
                tag = tel,
                start = it,
                end = it,
            ).firstOrNull()?.let { string ->
                uriHandler.openUri(string.item)
            }
        }
    )
}

@Composable
fun TuiScheduleAdditionalInfoPreview() {
    TuiTheme(TuiAdditionalInfoComposables.additionalInfoLambda)
}
