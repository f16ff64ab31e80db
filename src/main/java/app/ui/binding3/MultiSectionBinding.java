/*
 * Holds a ConstraintLayout root plus six nested binding objects: five sections of distinct binding
 * types and a ButtonPairBinding2 header. getRoot returns only the outer layout; views inside a
 * section are reached through that section's binding.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MultiSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SearchFormBinding sectionOne;

  @NonNull
  public final ConstraintViewTwoTextBinding sectionTwo;

  @NonNull
  public final ConstraintViewTextBinding sectionThree;

  @NonNull
  public final AutoCompleteBinding sectionFour;

  @NonNull
  public final ViewTextPairBinding sectionFive;

  @NonNull
  public final ButtonPairBinding2 headerView;

  /**
   * Each nested binding has its own type, so passing sections in the wrong order fails to compile;
   * the constructor stores them without checks.
   */
  public MultiSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchFormBinding sectionOne, @NonNull ConstraintViewTwoTextBinding sectionTwo,
      @NonNull ConstraintViewTextBinding sectionThree, @NonNull AutoCompleteBinding sectionFour,
      @NonNull ViewTextPairBinding sectionFive, @NonNull ButtonPairBinding2 headerView) {
    this.rootView = rootView;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.sectionFive = sectionFive;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
