package app.form.api

/**
 * Group of fields
 */
interface FieldGroup : BaseField {

    /**
     * Individual component of the group
     */
    interface FieldGroupItem : BaseField
}
