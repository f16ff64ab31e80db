package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.appinformation.fragments.ReportIssueFragment

/**
 * Returns ReportIssueFragment, built through its constructor.
 */
internal object AppInformationLicenseProvider : () -> Any {
    override fun invoke(): Any = ReportIssueFragment()
}
