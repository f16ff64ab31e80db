/*
 * Holds a single owner entity id, which may be null.
 */
package complaints

data class ComplaintValidation(val ownerEntityId: String?)
