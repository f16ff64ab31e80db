package com.valraren.tda.components.hotel.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalio.android.Sydalio;
import com.valraren.tda.R;
import com.valraren.utils.date.DateServiceLocator;
import com.valraren.utils.date.DateUtils;
import com.valraren.utils.StringUtils;

import app.dispatch6.ViewPostTask;

/**
 * Vertical list of month rows. Child i is month i.
 */
public class AverageTemperatureView extends LinearLayout {
	public int monthCount;
	public int barHeight;
	public int maxTemperature;
	public int minTemperature;
	public int maxTemperatureCandidate;
	public int[] monthValues;
	public Handler handler;
	public Resources resources;
	public DateUtils dateFormatter;
	public ViewPostTask invalidateAction;
	public Context context;

	public AverageTemperatureView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		// Starting bounds: every int is at least MIN_VALUE and at most MAX_VALUE, so any real
		// value compared to them replaces them.
		this.maxTemperature = Integer.MIN_VALUE;
		this.minTemperature = Integer.MAX_VALUE;
		this.maxTemperatureCandidate = Integer.MIN_VALUE;
		this.handler = new Handler();
		this.dateFormatter = DateServiceLocator.getDateService();
		this.invalidateAction = new ViewPostTask(this, 22);
		this.resources = context.getResources();
		this.context = context;
		this.setOrientation(VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(context);

		// Exactly 12 rows are added, in order from 0 to 11, each labelled with getMonthName(i).
		// Inflating with attachToRoot false applies this view's layout params, and addView then
		// attaches the row.
		for(int i = 0; i < 12; ++i) {
			View barLayout = inflater.inflate(R.layout.hotel_average_temperature_view,
					this,
					false);
			TextView monthName = (TextView)barLayout.findViewById(
					R.id.average_temperature_month_name);
			String monthLabel = DateServiceLocator
                    .getDateService()
                    .getMonthName(i);
			Sydalio.setText2(monthName, StringUtils.INSTANCE.capitalizeFirst(monthLabel));
			this.addView(barLayout);
		}

	}

	/**
	 * Takes a dimension resource id, not a raw dp or pixel value.
	 */
	public final int dimensionToPixels(int toConvert) {
		return this.getResources().getDimensionPixelSize(toConvert);
	}

	/** The twelve monthly temperatures shown, in month order; null until bound. */
	public int[] getTemperatures() {
		return this.monthValues;
	}

	public void setTemperatures(int[] temperatures) {
		this.monthValues = temperatures;
	}

	/** The width of the widest month label, in pixels. */
	public int getMonthNameWidth() {
		return this.monthCount;
	}

	public void setMonthNameWidth(int monthNameWidth) {
		this.monthCount = monthNameWidth;
	}

	/** The row width left for the temperature bar, in pixels. */
	public int getAvailableWidth() {
		return this.barHeight;
	}

	public void setAvailableWidth(int availableWidth) {
		this.barHeight = availableWidth;
	}

	/** The bar width given to one degree, in pixels. */
	public int getWidthPerDegree() {
		return this.maxTemperatureCandidate;
	}

	public void setWidthPerDegree(int widthPerDegree) {
		this.maxTemperatureCandidate = widthPerDegree;
	}

	/** The context the view was created with, whose theme styles the month rows. */
	public Context getThemeContext() {
		return this.context;
	}

	public Resources getRes() {
		return this.resources;
	}

	/** Same as dimensionToPixels: takes a dimension resource id. */
	public final int dimensionPixelSize(int dimenRes) {
		return dimensionToPixels(dimenRes);
	}
}
