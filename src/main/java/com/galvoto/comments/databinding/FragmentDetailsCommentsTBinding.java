/*
 * Wraps the inflated comments-details layout and gives typed references to eight child views found
 * by id, plus the root exposed twice. Callers get an instance through inflate, which inflates
 * R.layout.fragment_details_comments_t and passes the result to bind, or they call bind directly
 * on an existing view tree. bind looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first absent id. So every public field is non-null once an
 * instance exists.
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

public final class FragmentDetailsCommentsTBinding implements ViewBinding {
  /**
   * Root of the inflated tree. The same object is also exposed as commentsDetailsContainer, so
   * getRoot() and that field are interchangeable.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton commentDetailsFloatingActionButton;

  @NonNull
  public final MentionsRecyclerView commentDetailsMentionsRecyclerView;

  @NonNull
  public final PlaceholderView commentDetailsPlaceholderView;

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
   * Not looked up by id: bind assigns it the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout commentsDetailsContainer;

  private FragmentDetailsCommentsTBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton commentDetailsFloatingActionButton,
      @NonNull MentionsRecyclerView commentDetailsMentionsRecyclerView,
      @NonNull PlaceholderView commentDetailsPlaceholderView,
      @NonNull SwipeRefreshLayout commentDetailsPullRefresh,
      @NonNull RecyclerView commentDetailsRecyclerView,
      @NonNull GalvoToProgressCircular commentLoadingProgressCircular,
      @NonNull PlaceholderView commentRecyclerViewPlaceholderView,
      @NonNull CommentSendView commentSendView,
      @NonNull ConstraintLayout commentsDetailsContainer) {
    this.rootView = rootView;
    this.commentDetailsFloatingActionButton = commentDetailsFloatingActionButton;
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
  public static FragmentDetailsCommentsTBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it
   * directly; with false, parent may be null.
   */
  @NonNull
  public static FragmentDetailsCommentsTBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_details_comments_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the id lookups whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsCommentsTBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Every null lookup breaks out of this block to the throw below, so only a complete set of
    // views reaches the constructor. Lookups run in field order and stop at the first miss: with
    // both commentDetailsRecyclerView and commentSendView absent, the message names only
    // commentDetailsRecyclerView.
    missingId: {
      id = R.id.commentDetailsFloatingActionButton;
      // findChildViewById searches the views beneath rootView and returns null when none carries
      // the id.
      FloatingActionButton commentDetailsFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailsFloatingActionButton == null) {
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

      // The root must be a ConstraintLayout; any other type fails here with a ClassCastException
      // rather than the missing-view message.
      ConstraintLayout commentsDetailsContainer = (ConstraintLayout) rootView;

      return new FragmentDetailsCommentsTBinding((ConstraintLayout) rootView,
          commentDetailsFloatingActionButton, commentDetailsMentionsRecyclerView,
          commentDetailsPlaceholderView, commentDetailsPullRefresh, commentDetailsRecyclerView,
          commentLoadingProgressCircular, commentRecyclerViewPlaceholderView, commentSendView,
          commentsDetailsContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
