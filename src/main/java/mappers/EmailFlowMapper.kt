package mappers

/**
 * Reads the account data of the answers met in the email-verification flow.
 */
object EmailFlowMapper : AccountDataParser
