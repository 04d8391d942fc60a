/*
 * Binds a sheet layout whose root is a LinearLayout. inflate builds the view tree and hands the
 * root to bind. bind resolves a title text view, a description text view and a loading button by
 * id, then returns them with the root. All fields are final and non-null once bind succeeds, and
 * bind throws if any view is absent.
 */
package com.galvoto.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.transactions.R;
import com.galvoto.views.components.LoadingButtonView;

/**
 * Holds the views of R.layout.fragment_what_is_voloco_sheet.
 */
public final class FragmentWhatIsVolocoSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView whatIsVolocoTitleTextView;

  @NonNull
  public final TextView whatIsVolocoDescriptionTextView;

  @NonNull
  public final LoadingButtonView whatIsVolocoRecordButton;

  /**
   * Private; only bind constructs it, after every view has been found.
   */
  private FragmentWhatIsVolocoSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView whatIsVolocoTitleTextView,
      @NonNull TextView whatIsVolocoDescriptionTextView,
      @NonNull LoadingButtonView whatIsVolocoRecordButton) {
    this.rootView = rootView;
    this.whatIsVolocoTitleTextView = whatIsVolocoTitleTextView;
    this.whatIsVolocoDescriptionTextView = whatIsVolocoDescriptionTextView;
    this.whatIsVolocoRecordButton = whatIsVolocoRecordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatIsVolocoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatIsVolocoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. The addView below runs only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_what_is_voloco_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatIsVolocoSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go title, description, button, and id holds the current one. If the description
      // and the button are both missing, the message names the description.
      id = R.id.whatIsVolocoTitleTextView;
      TextView whatIsVolocoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (whatIsVolocoTitleTextView == null) {
        break missingId;
      }

      id = R.id.whatIsVolocoDescriptionTextView;
      TextView whatIsVolocoDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (whatIsVolocoDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.whatIsVolocoRecordButton;
      LoadingButtonView whatIsVolocoRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (whatIsVolocoRecordButton == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout here; a ConstraintLayout or any other root throws
      // ClassCastException.
      return new FragmentWhatIsVolocoSheetBinding((LinearLayout) rootView, whatIsVolocoTitleTextView, whatIsVolocoDescriptionTextView, whatIsVolocoRecordButton);
    }
    // getResourceName produces the package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
