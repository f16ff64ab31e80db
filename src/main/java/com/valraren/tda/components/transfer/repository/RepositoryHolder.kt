/*
 * Declares an internal singleton that has no members.
 */
package com.valraren.tda.components.transfer.repository

internal object RepositoryHolder {
}
