/*
 * Each call builds a new AuthenticationLauncherFragment with no arguments set.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.auth.fragments.AuthenticationLauncherFragment

internal val AuthFragmentFactory: () -> Fragment = { AuthenticationLauncherFragment() }
