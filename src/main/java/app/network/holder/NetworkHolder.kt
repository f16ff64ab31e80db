/*
 * Keeps the network API together with the IssueDefaults object as config.
 */
package app.network.holder

import com.valraren.network.api.TuiNetworkApi
import support.report.IssueDefaults

class NetworkHolder(
    val api: TuiNetworkApi
) {
    val config: IssueDefaults = IssueDefaults
}
