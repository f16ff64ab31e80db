/*
 * Plain class; NavigationHandler matches any instance by type and opens cancel.
 */
package app.navigation.action

import app.cta.CtaAction

class RefreshAction : CtaAction()
