package com.valraren.network.models.request.complaints

/**
 * Model containing information about Complaint Attachment
 */
data class ComplainsAttachment(
    /**
     * The key identifying the uploaded attachment
     */
    val key: String,
    /**
     * A name of the attachment
     */
    val name: String
)
