/*
 * Shared key-and-title base that Area, Category and Reason extend.
 */
package com.valraren.network.models.response.complaints

/**
 * Subclasses override both properties with their own JSON-mapped values.
 */
abstract class BaseSelector(open val key: String = "", open val title: String = "")
