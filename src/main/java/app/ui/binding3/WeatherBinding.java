/*
 * Holds the views of a weather panel in a RelativeLayout: condition and temperature views for
 * morning and for evening, a summary text, and a nested RelativeLayout holding a prediction view.
 * Fields are final and set once by the constructor, and getRoot returns the outer layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.weather.views.WeatherConditionView;
import com.valraren.tda.components.weather.views.WeatherPredictionView;

public final class WeatherBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;

    @NonNull public final WeatherConditionView morningCondition;

    @NonNull public final TextView morningTemperature;

    @NonNull public final WeatherConditionView eveningCondition;

    @NonNull public final TextView eveningTemperature;

    @NonNull public final TextView summary;

    @NonNull public final RelativeLayout predictionContainer;

    @NonNull public final WeatherPredictionView prediction;

    /**
     * morningCondition and eveningCondition share a type, as do the three TextViews and the two
     * RelativeLayouts, so a swap among any of them still compiles; arguments must follow the
     * parameter order.
     */
    public WeatherBinding(@NonNull RelativeLayout rootView,
            @NonNull WeatherConditionView morningCondition, @NonNull TextView morningTemperature,
            @NonNull WeatherConditionView eveningCondition, @NonNull TextView eveningTemperature,
            @NonNull TextView summary, @NonNull RelativeLayout predictionContainer,
            @NonNull WeatherPredictionView prediction) {
        this.rootView = rootView;
        this.morningCondition = morningCondition;
        this.morningTemperature = morningTemperature;
        this.eveningCondition = eveningCondition;
        this.eveningTemperature = eveningTemperature;
        this.summary = summary;
        this.predictionContainer = predictionContainer;
        this.prediction = prediction;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
