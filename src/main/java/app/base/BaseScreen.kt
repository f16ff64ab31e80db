/*
 * Combines ProgressView and ActivityContract2 into one interface with no members of its own.
 */
package app.base

import com.valraren.tda.landetec.base.activities.ActivityContract2
import com.valraren.tda.landetec.base.fragments.ProgressView

interface BaseScreen : ProgressView, ActivityContract2
