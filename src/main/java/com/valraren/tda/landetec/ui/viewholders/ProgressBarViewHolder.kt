package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import com.valraren.tda.landetec.ui.viewmodels.ProgressBarViewModel

/**
 * View holder for ProgressBarViewModel.
 */
internal class ProgressBarViewHolder(view: View) : BaseViewHolder<ProgressBarViewModel>(view)
