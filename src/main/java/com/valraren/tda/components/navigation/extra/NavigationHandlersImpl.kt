/*
 * Serves as the NavigationHandlers singleton. Every getter constructs its handler from the same
 * DeepLinkParams and nothing else, so the handlers differ only in type. The params are built once
 * by DeepLinkParamsModule, with false and the IAB navigator from IabRoutingModule, on the first
 * getter call. No order of calls is needed.
 */
package com.valraren.tda.components.navigation.extra

/**
 * The navigation extras handlers, all over one shared DeepLinkParams (DeepLinkParamsModule).
 * Each getter builds a new handler.
 */
object NavigationHandlersImpl : NavigationHandlers {

    /**
     * lazy defaults to synchronized initialization, so concurrent first calls still create a
     * single DeepLinkParams. The IAB navigator is requested only when a handler is first asked
     * for.
     */
    private val params: DeepLinkParams by lazy { DeepLinkParamsModule.getDeepLinkParams() }

    /**
     * Callers that compare handlers by identity get a different object on each call, though all of
     * them wrap the same params instance.
     */
    override fun getGenericHolderC(): GenericHolderC = GenericHolderC(params)
    override fun getPrideVoExtrasParser(): PrideVoExtrasParser = PrideVoExtrasParser(params)
    override fun getCustomerAccountExtrasParser(): CustomerAccountExtrasParser = CustomerAccountExtrasParser(params)
    override fun getDeepLinkParser(): DeepLinkParser = DeepLinkParser(params)
    override fun getHandlerHolderA(): HandlerHolderA = HandlerHolderA(params)
    override fun getExcursionsUriParser(): ExcursionsUriParser = ExcursionsUriParser(params)
    override fun getGenericHolderB(): GenericHolderB = GenericHolderB(params)
    override fun getGenericHolderI(): GenericHolderI = GenericHolderI(params)
    override fun getGenericHolder(): GenericHolder = GenericHolder(params)
    override fun getDeepLinkHandlerHolderM(): DeepLinkHandlerHolderM = DeepLinkHandlerHolderM(params)
    override fun getBookingDeepLinkArgs(): BookingDeepLinkArgs = BookingDeepLinkArgs(params)
    override fun getDeepLinkArgsWrapper(): DeepLinkArgsWrapper = DeepLinkArgsWrapper(params)
    /**
     * Unlike the other getters, this returns the shared params themselves rather than a new
     * wrapper around them.
     */
    override fun getGenericHandler(): DeepLinkParams = params
    override fun getDeepLinkHandlerHolderI(): DeepLinkHandlerHolderI = DeepLinkHandlerHolderI(params)
    override fun getSearchDeepLinkArgs(): SearchDeepLinkArgs = SearchDeepLinkArgs(params)
    override fun getDeepLinkParamReader(): DeepLinkParamReader = DeepLinkParamReader(params)
    override fun getDeepLinkArgsHolder(): DeepLinkArgsHolder = DeepLinkArgsHolder(params)
    override fun getNorbeTiaExtrasParser(): NorbeTiaExtrasParser = NorbeTiaExtrasParser(params)
    override fun getGenericHolderD(): GenericHolderD = GenericHolderD(params)
    override fun getDeepLinkHandlerHolderK(): DeepLinkHandlerHolderK = DeepLinkHandlerHolderK(params)
    override fun getGenericHolderF(): GenericHolderF = GenericHolderF(params)
    override fun getGenericHolderE(): GenericHolderE = GenericHolderE(params)
    override fun getJalbeLiaUriParser(): JalbeLiaUriParser = JalbeLiaUriParser(params)
    override fun getValmeLioCategoryExtrasParser(): ValmeLioCategoryExtrasParser = ValmeLioCategoryExtrasParser(params)
    override fun getDeepLinkHandlerHolderJ(): DeepLinkHandlerHolderJ = DeepLinkHandlerHolderJ(params)
    override fun getComplaintsExtrasParser(): ComplaintsExtrasParser = ComplaintsExtrasParser(params)
    override fun getGenericHolderG(): GenericHolderG = GenericHolderG(params)
    override fun getChecklistIdParser(): ChecklistIdParser = ChecklistIdParser(params)
    override fun getGenericHolderH(): GenericHolderH = GenericHolderH(params)
    override fun getGenericHolderA(): GenericHolderA = GenericHolderA(params)
}
