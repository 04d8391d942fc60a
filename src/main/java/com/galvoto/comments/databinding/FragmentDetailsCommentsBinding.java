/*
 * Binds the comments detail screen layout, whose ConstraintLayout root holds eight required child
 * views, among them a list, a mentions list, two placeholders, a pull-to-refresh container, a
 * progress indicator and a send view. Callers inflate through one of the two inflate methods or
 * pass an existing root to bind. Either way bind resolves every child before the private
 * constructor runs. If any child is absent, no binding is returned and the exception names that
 * child's resource. commentsDetailsContainer and the private root are the same object.
 */
package com.galvoto.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.comments.CommentSendView;
import com.galvoto.comments.R;
import com.galvoto.messages.views.MentionsRecyclerView;
import com.galvoto.views.components.PlaceholderView;
import com.galvoto.views.components.basic.GalvoToProgressCircular;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentDetailsCommentsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same reference that bind also stores as
   * commentsDetailsContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton commentCartDetailsFloatingActionButton;

  @NonNull
  public final MentionsRecyclerView commentDetailsMentionsRecyclerView;

  @NonNull
  public final PlaceholderView commentDetailsPlaceholderView;

  /**
   * This child is looked up by id like the others, so the list and other views stay reachable
   * through their own fields, not through this container.
   */
  @NonNull
  public final SwipeRefreshLayout commentDetailsPullRefresh;

  @NonNull
  public final RecyclerView commentDetailsRecyclerView;

  @NonNull
  public final GalvoToProgressCircular commentLoadingProgressCircular;

  @NonNull
  public final PlaceholderView commentRecyclerViewPlaceholderView;

  @NonNull
  public final CommentSendView commentSendView;

  /**
   * Not a separate child: bind assigns the cast root here, so code that changes this view changes
   * the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout commentsDetailsContainer;

  private FragmentDetailsCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton commentCartDetailsFloatingActionButton,
      @NonNull MentionsRecyclerView commentDetailsMentionsRecyclerView,
      @NonNull PlaceholderView commentDetailsPlaceholderView,
      @NonNull SwipeRefreshLayout commentDetailsPullRefresh,
      @NonNull RecyclerView commentDetailsRecyclerView,
      @NonNull GalvoToProgressCircular commentLoadingProgressCircular,
      @NonNull PlaceholderView commentRecyclerViewPlaceholderView,
      @NonNull CommentSendView commentSendView, @NonNull ConstraintLayout commentsDetailsContainer) {
    // Only stores the references. Every argument was already checked for null in bind, which is
    // why all fields can carry @NonNull.
    this.rootView = rootView;
    this.commentCartDetailsFloatingActionButton = commentCartDetailsFloatingActionButton;
    this.commentDetailsMentionsRecyclerView = commentDetailsMentionsRecyclerView;
    this.commentDetailsPlaceholderView = commentDetailsPlaceholderView;
    this.commentDetailsPullRefresh = commentDetailsPullRefresh;
    this.commentDetailsRecyclerView = commentDetailsRecyclerView;
    this.commentLoadingProgressCircular = commentLoadingProgressCircular;
    this.commentRecyclerViewPlaceholderView = commentRecyclerViewPlaceholderView;
    this.commentSendView = commentSendView;
    this.commentsDetailsContainer = commentsDetailsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root with no parent supplying layout params, for callers that
    // attach the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves the root's layout params against that parent without
    // adding it. The add happens only on the next step, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_details_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind, not inflate, enforces that all eight ids exist. A layout variant lacking one fails
    // here with NullPointerException.
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsCommentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Eight lookups run in field order before the root cast. If the floating action button and the
    // send view are both missing, the break happens at the first check, so only the button's id is
    // reported.
    missingId: {
      id = R.id.commentCartDetailsFloatingActionButton;
      // The target type comes from the assignment, so a different view class under this id throws
      // ClassCastException rather than taking the missing-view path.
      FloatingActionButton commentCartDetailsFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (commentCartDetailsFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.commentDetailsMentionsRecyclerView;
      MentionsRecyclerView commentDetailsMentionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailsMentionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.commentDetailsPlaceholderView;
      PlaceholderView commentDetailsPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailsPlaceholderView == null) {
        break missingId;
      }

      id = R.id.commentDetailsPullRefresh;
      SwipeRefreshLayout commentDetailsPullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailsPullRefresh == null) {
        break missingId;
      }

      id = R.id.commentDetailsRecyclerView;
      RecyclerView commentDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.commentLoadingProgressCircular;
      GalvoToProgressCircular commentLoadingProgressCircular = ViewBindings.findChildViewById(rootView, id);
      if (commentLoadingProgressCircular == null) {
        break missingId;
      }

      id = R.id.commentRecyclerViewPlaceholderView;
      PlaceholderView commentRecyclerViewPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerViewPlaceholderView == null) {
        break missingId;
      }

      id = R.id.commentSendView;
      CommentSendView commentSendView = ViewBindings.findChildViewById(rootView, id);
      if (commentSendView == null) {
        break missingId;
      }

      // The cast comes after all eight lookups, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      ConstraintLayout commentsDetailsContainer = (ConstraintLayout) rootView;

      return new FragmentDetailsCommentsBinding((ConstraintLayout) rootView,
          commentCartDetailsFloatingActionButton, commentDetailsMentionsRecyclerView,
          commentDetailsPlaceholderView, commentDetailsPullRefresh, commentDetailsRecyclerView,
          commentLoadingProgressCircular, commentRecyclerViewPlaceholderView, commentSendView,
          commentsDetailsContainer);
    }
    // id is assigned immediately before each lookup, so on a break it always names the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
