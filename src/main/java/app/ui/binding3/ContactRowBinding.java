/*
 * Binds a ConstraintLayout with a contact name text and a contact value text. bind finds both text
 * views by id under the given root and wraps them together with it.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class ContactRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView contactNameView;

  @NonNull
  public final TextView contactValueView;

  public ContactRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView contactNameView,
      @NonNull TextView contactValueView) {
    this.rootLayout = rootLayout;
    this.contactNameView = contactNameView;
    this.contactValueView = contactValueView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContactRowBinding bind(@NonNull View view) {
    // Each id is stored before its view is looked up, and a null result breaks out of the block,
    // so the exception reports that id. For example, the message names contact_value when only
    // contact_name exists.
    int id;
    missingId: {
      id = R.id.contact_name;
      TextView contactNameView = ViewBindings.findChildViewById(view, id);
      if (contactNameView == null) {
        break missingId;
      }

      id = R.id.contact_value;
      TextView contactValueView = ViewBindings.findChildViewById(view, id);
      if (contactValueView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of any other type throws
      // ClassCastException here.
      return new ContactRowBinding((ConstraintLayout) view, contactNameView, contactValueView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
