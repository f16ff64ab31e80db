package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarViewWithHeader;

public final class CalendarBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SearchCalendarViewWithHeader calendar;

  @NonNull
  public final BookingListener headerBlock;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final BindingClass includeBlock;

  public CalendarBinding3(@NonNull ConstraintLayout rootLayout,
      @NonNull SearchCalendarViewWithHeader calendar, @NonNull BookingListener headerBlock,
      @NonNull ContentLoadingProgressBar progress, @NonNull BindingClass includeBlock) {
    this.rootLayout = rootLayout;
    this.calendar = calendar;
    this.headerBlock = headerBlock;
    this.progress = progress;
    this.includeBlock = includeBlock;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
