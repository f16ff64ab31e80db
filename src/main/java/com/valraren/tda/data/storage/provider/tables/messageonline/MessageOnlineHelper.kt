/*
 * Declares MessageOnlineHelper, an empty class with no members.
 */
package com.valraren.tda.data.storage.provider.tables.messageonline

class MessageOnlineHelper
