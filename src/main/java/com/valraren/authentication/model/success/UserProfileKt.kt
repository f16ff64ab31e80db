/*
 * Builds newline-separated text by adding only non-blank items, with no separator before the first
 * item.
 */
@file:JvmName("UserProfileKt")

package com.valraren.authentication.model.success

fun StringBuilder.appendNewLineIfNotEmpty(item: String): StringBuilder {
    return apply {
        if (item.isNotBlank()) {
            if (isNotEmpty()) {
                append("\n" + item)
            } else {
                append(item)
            }
        }
    }
}
