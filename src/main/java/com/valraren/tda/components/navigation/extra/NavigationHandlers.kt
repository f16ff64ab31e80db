/*
 * Declares one parameterless accessor for each navigation extras parser, argument holder and
 * deep-link handler holder, so callers get every collaborator from one implementation. Several
 * shown types take a DeepLinkParams in their constructors.
 */
package com.valraren.tda.components.navigation.extra

/**
 * Provides the navigation extras handlers.
 */
interface NavigationHandlers {
    fun getGenericHolderC(): GenericHolderC
    fun getPrideVoExtrasParser(): PrideVoExtrasParser
    /**
     * The returned parser maps literal "null" query values to null, so callers see absent fields
     * rather than that string.
     */
    fun getCustomerAccountExtrasParser(): CustomerAccountExtrasParser
    fun getDeepLinkParser(): DeepLinkParser
    fun getHandlerHolderA(): HandlerHolderA
    fun getExcursionsUriParser(): ExcursionsUriParser
    fun getGenericHolderB(): GenericHolderB
    fun getGenericHolderI(): GenericHolderI
    fun getGenericHolder(): GenericHolder
    fun getDeepLinkHandlerHolderM(): DeepLinkHandlerHolderM
    fun getBookingDeepLinkArgs(): BookingDeepLinkArgs
    fun getDeepLinkArgsWrapper(): DeepLinkArgsWrapper
    /**
     * DeepLinkParams is the constructor argument of CustomerAccountExtrasParser and of the
     * DeepLinkHandlerHolder I, J, K and M classes.
     */
    fun getGenericHandler(): DeepLinkParams
    fun getDeepLinkHandlerHolderI(): DeepLinkHandlerHolderI
    fun getSearchDeepLinkArgs(): SearchDeepLinkArgs
    fun getDeepLinkParamReader(): DeepLinkParamReader
    fun getDeepLinkArgsHolder(): DeepLinkArgsHolder
    fun getNorbeTiaExtrasParser(): NorbeTiaExtrasParser
    fun getGenericHolderD(): GenericHolderD
    fun getDeepLinkHandlerHolderK(): DeepLinkHandlerHolderK
    fun getGenericHolderF(): GenericHolderF
    fun getGenericHolderE(): GenericHolderE
    fun getJalbeLiaUriParser(): JalbeLiaUriParser
    fun getValmeLioCategoryExtrasParser(): ValmeLioCategoryExtrasParser
    fun getDeepLinkHandlerHolderJ(): DeepLinkHandlerHolderJ
    fun getComplaintsExtrasParser(): ComplaintsExtrasParser
    fun getGenericHolderG(): GenericHolderG
    fun getChecklistIdParser(): ChecklistIdParser
    fun getGenericHolderH(): GenericHolderH
    fun getGenericHolderA(): GenericHolderA
}
