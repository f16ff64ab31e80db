/*
 * Holds the views of a date picker layout under a ConstraintLayout root: a calendar with header, a
 * progress bar, and two nested bindings for included blocks. The constructor stores the references
 * unchanged, and getRoot hands back the root for attaching.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarViewWithHeader;

/**
 * Binding of the excursion date picker dialog; ExcursionSearchDatePickerDialogFragment builds it
 * by hand from the layout's calendar_view_with_header, date_picker_root, progress_bar and
 * save_selection_cta views.
 */
public final class CalendarBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SearchCalendarViewWithHeader calendarViewWithHeader;

  /**
   * Despite its name this is not the root view; it is a nested binding of type AppBarBinding2, and
   * getRoot returns rootLayout instead.
   */
  @NonNull
  public final AppBarBinding2 datePickerRoot;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * Also a nested binding, here ButtonPairBinding2, not a button view.
   */
  @NonNull
  public final ButtonPairBinding2 saveSelectionCta;

  public CalendarBinding3(@NonNull ConstraintLayout rootLayout,
      @NonNull SearchCalendarViewWithHeader calendarViewWithHeader,
      @NonNull AppBarBinding2 datePickerRoot,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull ButtonPairBinding2 saveSelectionCta) {
    this.rootLayout = rootLayout;
    this.calendarViewWithHeader = calendarViewWithHeader;
    this.datePickerRoot = datePickerRoot;
    this.progressBar = progressBar;
    this.saveSelectionCta = saveSelectionCta;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
