/*
 * Binds the start-header card: a ConstraintLayout root with a NegotiationStartHeaderView under the
 * id imageView, title and subtitle GalvoToTextViews and a RecyclerView. inflate builds the card
 * and passes its root to bind, which resolves the four children in a fixed order and throws naming
 * the first id it cannot find; otherwise every field of the returned binding is non-null. The
 * binding keeps no other state, so calling bind again on the same root yields a binding over the
 * same views.
 */
package com.galvoto.negotiations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.negotiations.R;
import com.galvoto.negotiations.views.NegotiationStartHeaderView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_start_header_card.
 */
public final class RecyclerviewStartHeaderCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed NegotiationStartHeaderView; bind finds it under R.id.imageView.
   */
  @NonNull
  public final NegotiationStartHeaderView imageView;

  @NonNull
  public final GalvoToTextView negotiationHeaderSubtitleTextView;

  @NonNull
  public final GalvoToTextView negotiationHeaderTitleTextView;

  @NonNull
  public final RecyclerView negotiationRecyclerView;

  private RecyclerviewStartHeaderCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull NegotiationStartHeaderView imageView,
      @NonNull GalvoToTextView negotiationHeaderSubtitleTextView,
      @NonNull GalvoToTextView negotiationHeaderTitleTextView,
      @NonNull RecyclerView negotiationRecyclerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.negotiationHeaderSubtitleTextView = negotiationHeaderSubtitleTextView;
    this.negotiationHeaderTitleTextView = negotiationHeaderTitleTextView;
    this.negotiationRecyclerView = negotiationRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewStartHeaderCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewStartHeaderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's LayoutParams only; the addView below attaches it when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_start_header_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewStartHeaderCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order is imageView, subtitle, title, negotiationRecyclerView; for example, a layout with
      // only the RecyclerView missing passes three checks and breaks with id set to
      // R.id.negotiationRecyclerView.
      id = R.id.imageView;
      NegotiationStartHeaderView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.negotiationHeaderSubtitleTextView;
      GalvoToTextView negotiationHeaderSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (negotiationHeaderSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.negotiationHeaderTitleTextView;
      GalvoToTextView negotiationHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (negotiationHeaderTitleTextView == null) {
        break missingId;
      }

      id = R.id.negotiationRecyclerView;
      RecyclerView negotiationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (negotiationRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new RecyclerviewStartHeaderCardBinding((ConstraintLayout) rootView, imageView, negotiationHeaderSubtitleTextView, negotiationHeaderTitleTextView, negotiationRecyclerView);
    }
    // getResourceName on the last assigned id gives the full name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
