/*
 * Turns WebView download requests into DownloadManager jobs saved in the public Downloads folder.
 * It records the URL, the MIME type and a file name parsed from Content-Disposition in the
 * fragment's authHost, authRealm and authUsername fields. When the storage permission is not
 * needed or is granted, it builds a request that carries the page's cookies and any stored Basic
 * credential. Blob URLs and requests that DownloadManager rejects show the fragment's
 * unsupported-URL error; without the permission, nothing more happens.
 */
package com.valraren.tda.components.inappbrowser.fragments

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import com.valraren.tda.landetec.utils.CrashlyticsLoggers

internal class InAppDownloadListener(private val browserFragment: InAppBrowserFragment) : DownloadListener {

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long,
    ) {
        browserFragment.authHost = url
        browserFragment.authRealm = mimetype
        // The file name is the part after "filename=" in the Content-Disposition header
        val fileNameParts: Array<String> = Regex("filename=").split(contentDisposition!!)
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        // Index 1 is the text after the first "filename="; without one the name is empty, so for
        // 'attachment; filename="report.pdf"' this gives '"report.pdf"'.
        val rawFileName = fileNameParts.getOrElse(1) { "" }.trim()
        // A quoted name is cut at its closing quote, so '"report.pdf"' gives report.pdf; an
        // unquoted one is cut at the next ';', so 'report.pdf; size=10' also gives report.pdf.
        browserFragment.authUsername = if (rawFileName.startsWith("\"")) {
            rawFileName.drop(1).substringBefore("\"")
        } else {
            rawFileName.substringBefore(";").trim()
        }
        // The storage permission is only asked up to Android 9 (its maxSdkVersion in the manifest).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            browserFragment.permissionsLazy.value.hasCoarseLocationPermission(
                browserFragment.requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            browserFragment.authHost!!.let {
                // blob: URLs point at data held inside the page, which DownloadManager cannot
                // fetch, so they get the error instead.
                if (!it.startsWith("blob:")) {
                    try {
                        val downloadManager: DownloadManager =
                            browserFragment.requireActivity()
                                .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        val request: DownloadManager.Request =
                            DownloadManager.Request(Uri.parse(it))
                                .apply {
                                    // Cookies that WebView holds for this URL are forwarded so the
                                    // download uses the same session; a missing or empty cookie
                                    // string adds no header.
                                    CookieManager.getInstance().getCookie(it)?.let { cookie ->
                                        if (cookie.isNotEmpty()) {
                                            addRequestHeader(
                                                "Cookie",
                                                cookie
                                            )
                                        }
                                    }
                                    // The value is set only by AuthClickListener after an HTTP
                                    // authentication login, so plain pages send no Authorization
                                    // header.
                                    if (!browserFragment.authPassword.isNullOrEmpty()) {
                                        addRequestHeader(
                                            "Authorization",
                                            "Basic ${browserFragment.authPassword}"
                                        )
                                    }
                                    allowScanningByMediaScanner()
                                    setNotificationVisibility(1)
                                    // An empty or missing MIME type from the WebView falls back to
                                    // application/pdf.
                                    setMimeType(
                                        if (browserFragment.authRealm.isNullOrEmpty()) {
                                            "application/pdf"
                                        } else {
                                            browserFragment.authRealm
                                        }
                                    )
                                    // Without a parsed file name, the file is saved under a fixed
                                    // default name.
                                    setDestinationInExternalPublicDir(
                                        Environment.DIRECTORY_DOWNLOADS,
                                        if (browserFragment.authUsername.isNullOrEmpty()) {
                                            "TUI_Document"
                                        } else {
                                            browserFragment.authUsername!!
                                        }
                                    )
                                }
                        downloadManager.enqueue(request)
                    } catch (exception: IllegalArgumentException) {
                        // DownloadManager.Request rejects URIs that are not HTTP or HTTPS with
                        // IllegalArgumentException; such URLs are logged and then reported as
                        // unsupported.
                        CrashlyticsLoggers.logMessage("${InAppBrowserFragment.TAG}: Unable to handle failedUrl: ${browserFragment.authHost} Exception: $exception")
                        browserFragment.showUnsupportedUrlError()
                    }
                } else {
                    browserFragment.showUnsupportedUrlError()
                }
            }
        }
    }
}
