/*
 * Login-button handler for the HTTP authentication dialog. It passes the typed username and
 * password to the fragment's pending HttpAuthHandler and stores the "user:pass" pair,
 * Base64-encoded, on the fragment. Without a fragment or a pending handler the click does nothing.
 */
package com.valraren.tda.components.inappbrowser.fragments

import android.content.DialogInterface
import android.util.Base64
import android.webkit.HttpAuthHandler
import android.widget.EditText
import java.nio.charset.StandardCharsets

class AuthClickListener(private val browserFragment: InAppBrowserFragment?,
                        private val username: EditText,
                        private val password: EditText): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (browserFragment != null) {
            val user = username.text.toString()
            val pass = password.text.toString()
            val handler: HttpAuthHandler? = browserFragment.httpAuthHandler
            // Example: the user "ann" with the password "pw" is stored as the Base64 of "ann:pw".
            if (handler != null) {
                handler.proceed(user, pass)
                // Kept for the Basic authorization header of later downloads
                browserFragment.authPassword = Base64.encodeToString(
                    "$user:$pass".toByteArray(StandardCharsets.UTF_8),
                    Base64.DEFAULT
                )
            }
        }
    }

}
