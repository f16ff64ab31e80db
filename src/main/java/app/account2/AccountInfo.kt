/*
 * Declares the contract for reading an account's name and AccountType.
 */
package app.account2

import com.valraren.utils.AccountType

interface AccountInfo {
    fun getName(): String
    fun getAccountType(): AccountType
}
