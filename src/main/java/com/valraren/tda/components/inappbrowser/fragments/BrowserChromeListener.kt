/*
 * Callbacks through which the browser's chrome client reports title changes and load progress.
 */
package com.valraren.tda.components.inappbrowser.fragments

interface BrowserChromeListener {
    fun onTitleChanged(title: String)
    fun onPageProgressFull()
}
