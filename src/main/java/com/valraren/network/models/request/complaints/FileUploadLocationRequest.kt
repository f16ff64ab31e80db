package com.valraren.network.models.request.complaints

/**
 * Request model for Complaints File Upload Location
 */
data class FileUploadLocationRequest(
    val targetFeature: String
)
