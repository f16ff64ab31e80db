package app.files2

import app.files.FilePicker

/**
 * Holder for the file utils instance
 */
class FileUtilsHolder (
    val fileUtils: FilePicker
)
