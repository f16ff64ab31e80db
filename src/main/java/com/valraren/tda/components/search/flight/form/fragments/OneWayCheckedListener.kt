package com.valraren.tda.components.search.flight.form.fragments

import android.widget.RadioGroup
import com.valraren.tda.R
import com.valraren.tda.TdaConsumers
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers

/**
 * Stores the trip type picked in the form's radio group: the one-way button makes the stored
 * search one-way and drops its return date, the other button makes it a return trip.
 */
internal class OneWayCheckedListener(
    private val fragment: FlightSearchFormFragment
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val isOneWay = checkedId == R.id.rb_one_way_flag
        val viewModel = fragment.flightSearchViewModel
        val forms = viewModel.interactor.dataSource
        viewModel.addDisposableUnchecked(
            forms.loadSearchForm()
                // Nothing is written when the stored form already has this trip type.
                .filter { form -> form.oneWay != isOneWay }
                .flatMapCompletable { form ->
                    io.reactivex.Completable.fromAction {
                        form.oneWay = isOneWay
                        if (isOneWay) {
                            form.dateTo = null
                        }
                        forms.formDao.upsertSearch(form)
                    }
                }
                .applyCompletableSchedulers(viewModel.schedulerProvider)
                .subscribe({}, TdaConsumers.consumeOnError)
        )
    }
}
