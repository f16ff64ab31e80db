package app.auth

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Collection of authentication related parameters of a group customer account
 */
data class GroupCustomerAccountAuthInfo(
    @field:JsonField("jwtToken")
    val jwtToken: String,
    @field:JsonField("accountId")
    val accountId: String
) {
    fun hasJwtToken(): Boolean {
        // A token of only whitespace counts as missing, not just an empty one.
        return jwtToken.isNotBlank()
    }
}
