package app.auth

import com.google.gson.annotations.SerializedName

/**
 * Collection of authentication related parameters of a group customer account
 */
data class GroupCustomerAccountAuthInfo(
    @field:SerializedName("jwtToken")
    val jwtToken: String,
    @field:SerializedName("accountId")
    val accountId: String
) {
    fun hasJwtToken(): Boolean {
        // A token of only whitespace counts as missing, not just an empty one.
        return jwtToken.isNotBlank()
    }
}
