/*
 * Binds a flight-leg layout rooted at a ConstraintLayout. bind looks up each required child by
 * resource ID in a fixed order, stops at the first one it cannot find and throws with that ID's
 * resource name, and otherwise builds an instance holding every view. The included status layout
 * is wrapped in a LinearPairBinding2 during the same pass, and a barrier and a guideline are
 * checked for presence but not kept. The constructor only stores references, so bind is the path
 * that guarantees all of them are present.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.TintedIconImageView;

public final class FlightLegBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView airlinesCodeView;

  @NonNull
  public final ImageView airlinesLogoView;

  @NonNull
  public final TextView airlinesNameView;

  @NonNull
  public final TextView destinationAirportView;

  @NonNull
  public final TextView destinationAirportCodeView;

  @NonNull
  public final TextView destinationScheduledTimeView;

  @NonNull
  public final TextView destinationTimeView;

  @NonNull
  public final TextView legTitleView;

  @NonNull
  public final TextView multiLegView;

  @NonNull
  public final TextView flightNumberView;

  @NonNull
  public final TextView originAirportView;

  @NonNull
  public final TextView originAirportCodeView;

  @NonNull
  public final TextView originScheduledTimeView;

  @NonNull
  public final TextView originTimeView;

  @NonNull
  public final ImageView flightPathView;

  @NonNull
  public final TintedIconImageView flightPathIconView;

  /**
   * Wraps the included status layout; its root and badge are reached through this object rather
   * than through fields of this class.
   */
  @NonNull
  public final LinearPairBinding2 flightStatus;

  @NonNull
  public final TextView timeScheduledTitleView;

  /**
   * A ConstraintLayout Group, which applies visibility changes to all the views it references at
   * once.
   */
  @NonNull
  public final Group scheduledTimeGroup;

  /**
   * Stores the twenty references as given without checking them; bind performs those checks before
   * calling it. Many parameters are TextViews, so a misordered call still compiles.
   */
  public FlightLegBinding(@NonNull ConstraintLayout rootView, @NonNull TextView airlinesCodeView,
      @NonNull ImageView airlinesLogoView, @NonNull TextView airlinesNameView,
      @NonNull TextView destinationAirportView, @NonNull TextView destinationAirportCodeView,
      @NonNull TextView destinationScheduledTimeView, @NonNull TextView destinationTimeView,
      @NonNull TextView legTitleView, @NonNull TextView multiLegView,
      @NonNull TextView flightNumberView, @NonNull TextView originAirportView,
      @NonNull TextView originAirportCodeView, @NonNull TextView originScheduledTimeView,
      @NonNull TextView originTimeView, @NonNull ImageView flightPathView,
      @NonNull TintedIconImageView flightPathIconView, @NonNull LinearPairBinding2 flightStatus,
      @NonNull TextView timeScheduledTitleView, @NonNull Group scheduledTimeGroup) {
    this.rootView = rootView;
    this.airlinesCodeView = airlinesCodeView;
    this.airlinesLogoView = airlinesLogoView;
    this.airlinesNameView = airlinesNameView;
    this.destinationAirportView = destinationAirportView;
    this.destinationAirportCodeView = destinationAirportCodeView;
    this.destinationScheduledTimeView = destinationScheduledTimeView;
    this.destinationTimeView = destinationTimeView;
    this.legTitleView = legTitleView;
    this.multiLegView = multiLegView;
    this.flightNumberView = flightNumberView;
    this.originAirportView = originAirportView;
    this.originAirportCodeView = originAirportCodeView;
    this.originScheduledTimeView = originScheduledTimeView;
    this.originTimeView = originTimeView;
    this.flightPathView = flightPathView;
    this.flightPathIconView = flightPathIconView;
    this.flightStatus = flightStatus;
    this.timeScheduledTitleView = timeScheduledTitleView;
    this.scheduledTimeGroup = scheduledTimeGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the ConstraintLayout root of this layout; the cast at the end throws
   * ClassCastException otherwise. Each lookup runs through ViewBindings.findChildViewById, which
   * searches beneath rootView.
   */
  @NonNull
  public static FlightLegBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it names the view that was
    // missing.
    int id;
    // Every failed lookup leaves this block with break, skipping the return and falling through to
    // the throw below; only a full set of views reaches the constructor call. Lookups run in
    // order, so if flight_number and flight_path are both absent, the message names flight_number,
    // the earlier check.
    missingId: {
      id = R.id.flight_airlines_code;
      TextView airlinesCodeView = ViewBindings.findChildViewById(rootView, id);
      if (airlinesCodeView == null) {
        break missingId;
      }

      id = R.id.flight_airlines_logo;
      ImageView airlinesLogoView = ViewBindings.findChildViewById(rootView, id);
      if (airlinesLogoView == null) {
        break missingId;
      }

      id = R.id.flight_airlines_name;
      TextView airlinesNameView = ViewBindings.findChildViewById(rootView, id);
      if (airlinesNameView == null) {
        break missingId;
      }

      // The barrier must exist but is not stored; its only role here is the presence check.
      id = R.id.flight_airports_bottom_barrier;
      Barrier airportsBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (airportsBottomBarrier == null) {
        break missingId;
      }

      id = R.id.flight_destination_airport;
      TextView destinationAirportView = ViewBindings.findChildViewById(rootView, id);
      if (destinationAirportView == null) {
        break missingId;
      }

      id = R.id.flight_destination_airport_code;
      TextView destinationAirportCodeView = ViewBindings.findChildViewById(rootView, id);
      if (destinationAirportCodeView == null) {
        break missingId;
      }

      id = R.id.flight_destination_scheduled_time;
      TextView destinationScheduledTimeView = ViewBindings.findChildViewById(rootView, id);
      if (destinationScheduledTimeView == null) {
        break missingId;
      }

      id = R.id.flight_destination_time;
      TextView destinationTimeView = ViewBindings.findChildViewById(rootView, id);
      if (destinationTimeView == null) {
        break missingId;
      }

      id = R.id.flight_leg_title;
      TextView legTitleView = ViewBindings.findChildViewById(rootView, id);
      if (legTitleView == null) {
        break missingId;
      }

      // Like the barrier, the guideline is checked and then discarded.
      id = R.id.flight_middle_guideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.flight_multi_leg;
      TextView multiLegView = ViewBindings.findChildViewById(rootView, id);
      if (multiLegView == null) {
        break missingId;
      }

      id = R.id.flight_number;
      TextView flightNumberView = ViewBindings.findChildViewById(rootView, id);
      if (flightNumberView == null) {
        break missingId;
      }

      id = R.id.flight_origin_airport;
      TextView originAirportView = ViewBindings.findChildViewById(rootView, id);
      if (originAirportView == null) {
        break missingId;
      }

      id = R.id.flight_origin_airport_code;
      TextView originAirportCodeView = ViewBindings.findChildViewById(rootView, id);
      if (originAirportCodeView == null) {
        break missingId;
      }

      id = R.id.flight_origin_scheduled_time;
      TextView originScheduledTimeView = ViewBindings.findChildViewById(rootView, id);
      if (originScheduledTimeView == null) {
        break missingId;
      }

      id = R.id.flight_origin_time;
      TextView originTimeView = ViewBindings.findChildViewById(rootView, id);
      if (originTimeView == null) {
        break missingId;
      }

      id = R.id.flight_path;
      ImageView flightPathView = ViewBindings.findChildViewById(rootView, id);
      if (flightPathView == null) {
        break missingId;
      }

      id = R.id.flight_path_icon;
      TintedIconImageView flightPathIconView = ViewBindings.findChildViewById(rootView, id);
      if (flightPathIconView == null) {
        break missingId;
      }

      id = R.id.flight_status;
      // Found as a plain View and cast below; a view of any type other than LinearLayout makes
      // that cast throw ClassCastException.
      View flightStatus = ViewBindings.findChildViewById(rootView, id);
      if (flightStatus == null) {
        break missingId;
      }
      // The included status layout is bound in place; a missing badge reports its own ID.
      LinearLayout flightStatusLayout = (LinearLayout) flightStatus;
      // Searched within flightStatus rather than rootView. The failure throws at once instead of
      // breaking, since id still holds R.id.flight_status and would name the wrong view.
      TextView flightBadgeView = ViewBindings.findChildViewById(flightStatus, R.id.flight_badge);
      if (flightBadgeView == null) {
        String missingBadgeId = flightStatus.getResources().getResourceName(R.id.flight_badge);
        throw new NullPointerException("Missing required view with ID: ".concat(missingBadgeId));
      }
      // flightStatusLayout fills both of the first two parameters, so the nested binding's root
      // and its first view are the same LinearLayout.
      LinearPairBinding2 binding_flightStatus = new LinearPairBinding2(flightStatusLayout,
          flightStatusLayout, flightBadgeView);

      // Checked after the status layout, so a missing status or badge is reported ahead of a
      // missing title or group.
      id = R.id.flight_time_scheduled_title;
      TextView timeScheduledTitleView = ViewBindings.findChildViewById(rootView, id);
      if (timeScheduledTitleView == null) {
        break missingId;
      }

      id = R.id.scheduled_time_group;
      Group scheduledTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (scheduledTimeGroup == null) {
        break missingId;
      }

      // Reached only when all lookups above succeeded; the root cast to ConstraintLayout happens
      // last, after every child check.
      return new FlightLegBinding((ConstraintLayout) rootView, airlinesCodeView, airlinesLogoView,
          airlinesNameView, destinationAirportView, destinationAirportCodeView,
          destinationScheduledTimeView, destinationTimeView, legTitleView, multiLegView,
          flightNumberView, originAirportView, originAirportCodeView, originScheduledTimeView,
          originTimeView, flightPathView, flightPathIconView, binding_flightStatus,
          timeScheduledTitleView, scheduledTimeGroup);
    }
    // getResourceName turns the failed numeric ID into its package:type/name form for the message;
    // this line is reached only through a break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
