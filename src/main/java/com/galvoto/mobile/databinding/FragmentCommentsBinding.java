/*
 * Gives typed access to the views of the fragment_comments layout: the comment list and its
 * pull-to-refresh wrapper, a placeholder, a mentions list, a new-comment button, and the reply
 * input row with its edit text, send and cancel buttons and reply label. inflate creates the tree
 * and bind collects the children one by one, stopping at the first id it cannot find and throwing
 * an exception that names it. The root ConstraintLayout is also exposed as
 * commentsOverviewViewContainer. Instances come only from bind, so every public field is non-null.
 */
package com.galvoto.mobile.databinding;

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

import com.galvoto.messages.views.MentionsRecyclerView;
import com.galvoto.mobile.R;
import com.galvoto.views.components.PlaceholderView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToEditText;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton cancelReplyButton;

  @NonNull
  public final ConstraintLayout commentsOverviewViewContainer;

  /**
   * Typed as plain View, so callers get only View methods here and must cast for anything more
   * specific.
   */
  @NonNull
  public final View inputContainer;

  @NonNull
  public final GalvoToEditText inputEditText;

  /**
   * Also a plain View; bind only requires that a child with this id exists, whatever its class.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final MentionsRecyclerView mentionsRecyclerView;

  @NonNull
  public final FloatingActionButton newCommentFloatingActionButton;

  @NonNull
  public final PlaceholderView placeholderView;

  @NonNull
  public final SwipeRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GalvoToTextView replyToTextView;

  @NonNull
  public final GalvoToButton sendButton;

  /**
   * Arguments arrive in the order bind passes them; since several share a type, swapping two of
   * the same type would still compile but wire the wrong view.
   */
  private FragmentCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton cancelReplyButton,
      @NonNull ConstraintLayout commentsOverviewViewContainer, @NonNull View inputContainer,
      @NonNull GalvoToEditText inputEditText, @NonNull View lineView,
      @NonNull MentionsRecyclerView mentionsRecyclerView,
      @NonNull FloatingActionButton newCommentFloatingActionButton,
      @NonNull PlaceholderView placeholderView, @NonNull SwipeRefreshLayout pullRefresh,
      @NonNull RecyclerView recyclerView, @NonNull GalvoToTextView replyToTextView,
      @NonNull GalvoToButton sendButton) {
    this.rootView = rootView;
    this.cancelReplyButton = cancelReplyButton;
    this.commentsOverviewViewContainer = commentsOverviewViewContainer;
    this.inputContainer = inputContainer;
    this.inputEditText = inputEditText;
    this.lineView = lineView;
    this.mentionsRecyclerView = mentionsRecyclerView;
    this.newCommentFloatingActionButton = newCommentFloatingActionButton;
    this.placeholderView = placeholderView;
    this.pullRefresh = pullRefresh;
    this.recyclerView = recyclerView;
    this.replyToTextView = replyToTextView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching happens through addView, so the value passed to bind
    // is always the layout root. attachToParent true with a null parent ends in an exception from
    // addView.
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Runs before the root cast below, so a missing cancel button is reported even if the root
      // has the wrong type.
      id = R.id.cancelReplyButton;
      GalvoToButton cancelReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelReplyButton == null) {
        break missingId;
      }

      // Casting the root, not looking it up, is why this field needs no id check; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout commentsOverviewViewContainer = (ConstraintLayout) rootView;

      id = R.id.inputContainer;
      // The lookup searches below rootView, so each id must belong to a child rather than the root
      // itself.
      View inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      GalvoToEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.mentionsRecyclerView;
      MentionsRecyclerView mentionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mentionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.newCommentFloatingActionButton;
      FloatingActionButton newCommentFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (newCommentFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.pullRefresh;
      SwipeRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.replyToTextView;
      GalvoToTextView replyToTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyToTextView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      GalvoToButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot() and commentsOverviewViewContainer
      // refer to the same object.
      return new FragmentCommentsBinding((ConstraintLayout) rootView, cancelReplyButton,
          commentsOverviewViewContainer, inputContainer, inputEditText, lineView,
          mentionsRecyclerView, newCommentFloatingActionButton, placeholderView, pullRefresh,
          recyclerView, replyToTextView, sendButton);
    }
    // id names the first failed lookup in the order above; with sendButton absent the message
    // reads "Missing required view with ID: " followed by the sendButton resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
