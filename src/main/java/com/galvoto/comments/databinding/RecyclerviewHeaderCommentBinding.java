/*
 * Binds a comment header layout: a ConstraintLayout root holding a line view, an author image and
 * a type text view. The inflate overloads produce a root and pass it to bind, which casts the root
 * first and then finds the three children by id. bind returns a binding only when all three exist,
 * and otherwise throws NullPointerException naming the missing one.
 */
package com.galvoto.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.comments.R;
import com.galvoto.views.components.MusicianImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewHeaderCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private root, taken by cast in bind rather than found among the
   * children.
   */
  @NonNull
  public final ConstraintLayout commentHeaderContainer;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View commentHeaderLineView;

  @NonNull
  public final MusicianImageView commentHeaderMusicianImageView;

  @NonNull
  public final GalvoToTextView commentHeaderTypeTextview;

  private RecyclerviewHeaderCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentHeaderContainer, @NonNull View commentHeaderLineView,
      @NonNull MusicianImageView commentHeaderMusicianImageView,
      @NonNull GalvoToTextView commentHeaderTypeTextview) {
    // Stores the root twice, as rootView and as commentHeaderContainer.
    this.rootView = rootView;
    this.commentHeaderContainer = commentHeaderContainer;
    this.commentHeaderLineView = commentHeaderLineView;
    this.commentHeaderMusicianImageView = commentHeaderMusicianImageView;
    this.commentHeaderTypeTextview = commentHeaderTypeTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewHeaderCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewHeaderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params without attaching. The add below runs only for
    // attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_header_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewHeaderCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // The three lookups below report the first missing id in the order line, image, text.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when children are missing.
      ConstraintLayout commentHeaderContainer = (ConstraintLayout) rootView;

      id = R.id.commentHeaderLineView;
      View commentHeaderLineView = ViewBindings.findChildViewById(rootView, id);
      if (commentHeaderLineView == null) {
        break missingId;
      }

      id = R.id.commentHeaderMusicianImageView;
      MusicianImageView commentHeaderMusicianImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentHeaderMusicianImageView == null) {
        break missingId;
      }

      id = R.id.commentHeaderTypeTextview;
      GalvoToTextView commentHeaderTypeTextview = ViewBindings.findChildViewById(rootView, id);
      if (commentHeaderTypeTextview == null) {
        break missingId;
      }

      return new RecyclerviewHeaderCommentBinding((ConstraintLayout) rootView,
          commentHeaderContainer, commentHeaderLineView, commentHeaderMusicianImageView,
          commentHeaderTypeTextview);
    }
    // Only reached by break. id is the last id assigned, which is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
