/*
 * Builds the credential dialog for HTTP authentication in the in-app browser. It inflates a layout
 * and fills its title, subtitle and field hints from string resources. Login is wired to
 * AuthClickListener and Cancel to the fragment's cancelUserAuthentication. The browser fragment is
 * reached through targetFragment, so the caller has to set it as the target before showing the
 * dialog; without a target, both buttons only close the dialog.
 */
package com.valraren.tda.components.inappbrowser.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sydalio.android.Sydalio
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.core.di.resources.ResourceHolder

class AuthDialogFragment : DialogFragment() {

    /**
     * Resolved on first use, which happens inside onCreateDialog.
     */
    private val stringProvider : StringProvider by lazy { ResourceHolder.provideStringProvider() }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The layout is inflated with no parent because the dialog builder supplies the container,
        // which is why InflateParams is suppressed; with no attached activity this throws
        // IllegalArgumentException.
        val view: View = (activity?.layoutInflater?.inflate(R.layout.in_app_browser_auth_dialog_fragment, null)
            ?: throw IllegalArgumentException("Inflated view is null for R.layout.in_app_browser_auth_dialog_fragment"))
        Sydalio.setText2(view.findViewById<TextView>(R.id.auth_dialog_title),
                stringProvider.getString(R.string.web_authentication_title))
        Sydalio.setText2(view.findViewById<TextView>(R.id.auth_dialog_subtitle),
                stringProvider.getString(R.string.web_authentication_description))
        val username: EditText = view.findViewById(R.id.auth_dialog_username)
        Sydalio.setHint(username,stringProvider.getString(R.string.
        web_authentication_placeholder_username))
        val password: EditText = view.findViewById(R.id.auth_dialog_password)
        Sydalio.setHint(password,stringProvider.getString(R.string.
        web_authentication_placeholder_password))

        // as? gives null when no target is set or the target is another fragment type, and both
        // button handlers then skip the fragment.
        val browserFragment = targetFragment as? InAppBrowserFragment
        return MaterialAlertDialogBuilder(requireContext(), R.style.Dialog)
                .setView(view)
                .setPositiveButton(stringProvider.getString(R.string.
                web_authentication_button_login), AuthClickListener(browserFragment, username, password))
                .setNegativeButton(stringProvider.getString(R.string.
                web_authentication_button_cancel)) {_, _ -> browserFragment?.cancelUserAuthentication()}
                .create()
    }

    companion object
}
