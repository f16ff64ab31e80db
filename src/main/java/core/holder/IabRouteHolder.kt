/*
 * Wraps an IabUrlFormatter instance so it can be passed around as iabRouter.
 */
package core.holder

import com.valraren.tda.core.routes.iab.IabUrlFormatter

class IabRouteHolder(val iabRouter: IabUrlFormatter)
