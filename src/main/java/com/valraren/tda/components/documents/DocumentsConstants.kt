/*
 * Has no members of its own, only an empty companion object.
 */
package com.valraren.tda.components.documents

class DocumentsConstants {
    companion object
}
