/*
 * Holds an item id and an enabled flag; the no-argument constructor gives -1 and false.
 */
package checklist.actions

import app.cta.CtaAction

class SectionOpenAction internal constructor(val itemId: Long, val enabled: Boolean) : CtaAction() {

    constructor(itemId: Long) : this(itemId, true)

    constructor() :  this(-1, false)
}
