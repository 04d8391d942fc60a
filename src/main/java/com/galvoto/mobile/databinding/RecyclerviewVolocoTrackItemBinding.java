/*
 * Wraps one inflated list-row layout and hands out typed references to its root and seven child
 * views, so callers avoid repeated lookups. Callers either go through an inflate overload, which
 * always ends in bind, or pass an already inflated root straight to bind. bind resolves each
 * required child by ID in a fixed order and throws a NullPointerException naming the first ID it
 * cannot find, so a returned binding holds only non-null views. The root must be a
 * ConstraintLayout, and that same root object also fills volocoTrackItemConstraintLayout.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.transactions.views.TransactionSubtitleTextView;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewVolocoTrackItemBinding implements ViewBinding {
    /**
     * Same object as volocoTrackItemConstraintLayout; getRoot returns it through the ViewBinding
     * interface.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TransactionSubtitleTextView volocoTrackItemAlbumNameTextView;

    /**
     * Not looked up by ID: bind fills it with the root view itself, so this field and getRoot
     * always refer to the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout volocoTrackItemConstraintLayout;

    @NonNull
    public final AvatarImageView volocoTrackItemImageView;

    @NonNull
    public final TransactionSubtitleTextView volocoTrackItemSubtitleSeparatorTextView;

    @NonNull
    public final TransactionSubtitleTextView volocoTrackItemSubtitleTextView;

    @NonNull
    public final GalvoToTextView volocoTrackItemTitleTextView;

    @NonNull
    public final GalvoToTextView volocoTrackItemUseMp3TextView;

    @NonNull
    public final GalvoToTextView volocoTrackItemUseWaveTextView;

    /**
     * Private so instances come only from bind, which has already rejected every null argument
     * before calling here.
     */
    private RecyclerviewVolocoTrackItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull TransactionSubtitleTextView volocoTrackItemAlbumNameTextView,
        @NonNull ConstraintLayout volocoTrackItemConstraintLayout,
        @NonNull AvatarImageView volocoTrackItemImageView,
        @NonNull TransactionSubtitleTextView volocoTrackItemSubtitleSeparatorTextView,
        @NonNull TransactionSubtitleTextView volocoTrackItemSubtitleTextView,
        @NonNull GalvoToTextView volocoTrackItemTitleTextView,
        @NonNull GalvoToTextView volocoTrackItemUseMp3TextView,
        @NonNull GalvoToTextView volocoTrackItemUseWaveTextView) {
        this.rootView = rootView;
        this.volocoTrackItemAlbumNameTextView = volocoTrackItemAlbumNameTextView;
        this.volocoTrackItemConstraintLayout = volocoTrackItemConstraintLayout;
        this.volocoTrackItemImageView = volocoTrackItemImageView;
        this.volocoTrackItemSubtitleSeparatorTextView = volocoTrackItemSubtitleSeparatorTextView;
        this.volocoTrackItemSubtitleTextView = volocoTrackItemSubtitleTextView;
        this.volocoTrackItemTitleTextView = volocoTrackItemTitleTextView;
        this.volocoTrackItemUseMp3TextView = volocoTrackItemUseMp3TextView;
        this.volocoTrackItemUseWaveTextView = volocoTrackItemUseWaveTextView;
    }

    /**
     * Returns the top-level view that a list adapter or parent places on screen, narrowed from
     * View to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root has no container from which to build layout params, and nothing is
     * attached.
     */
    @NonNull
    public static RecyclerviewVolocoTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the row layout, optionally attaches it, then binds its children; a missing required
     * child surfaces here as bind's NullPointerException.
     */
    @NonNull
    public static RecyclerviewVolocoTrackItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params for the root,
        // and attaching is always false here, because attaching inside inflate would make it
        // return the parent instead of the row root that bind needs.
        View root = inflater.inflate(R.layout.recyclerview_voloco_track_item, parent, false);
        // When attaching is requested, parent must be non-null; the root is added as the parent's
        // last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the binding from an existing root: each required child is found by ID, and the first
     * miss leaves the labelled block and becomes an exception.
     */
    @NonNull
    public static RecyclerviewVolocoTrackItemBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the ID that failed.
        int id;
        // Labelled block used as a jump target: any break skips the return and falls through to
        // the error path below.
        missingId: {
            id = R.id.volocoTrackItemAlbumNameTextView;
            // The generic result is cast to the declared type on assignment, so a view with this
            // ID but another class throws ClassCastException here instead of yielding null.
            TransactionSubtitleTextView volocoTrackItemAlbumNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (volocoTrackItemAlbumNameTextView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout; no null check is
            // needed because this is the root itself.
            ConstraintLayout volocoTrackItemConstraintLayout = (ConstraintLayout) rootView;

            id = R.id.volocoTrackItemImageView;
            AvatarImageView volocoTrackItemImageView = ViewBindings.findChildViewById(rootView, id);
            if (volocoTrackItemImageView == null) {
                break missingId;
            }

            id = R.id.volocoTrackItemSubtitleSeparatorTextView;
            TransactionSubtitleTextView volocoTrackItemSubtitleSeparatorTextView = ViewBindings.findChildViewById(rootView, id);
            if (volocoTrackItemSubtitleSeparatorTextView == null) {
                break missingId;
            }

            id = R.id.volocoTrackItemSubtitleTextView;
            TransactionSubtitleTextView volocoTrackItemSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (volocoTrackItemSubtitleTextView == null) {
                break missingId;
            }

            id = R.id.volocoTrackItemTitleTextView;
            GalvoToTextView volocoTrackItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (volocoTrackItemTitleTextView == null) {
                break missingId;
            }

            id = R.id.volocoTrackItemUseMp3TextView;
            GalvoToTextView volocoTrackItemUseMp3TextView = ViewBindings.findChildViewById(rootView, id);
            if (volocoTrackItemUseMp3TextView == null) {
                break missingId;
            }

            id = R.id.volocoTrackItemUseWaveTextView;
            GalvoToTextView volocoTrackItemUseWaveTextView = ViewBindings.findChildViewById(rootView, id);
            if (volocoTrackItemUseWaveTextView == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded, so every constructor argument is
            // non-null.
            return new RecyclerviewVolocoTrackItemBinding((ConstraintLayout) rootView,
                volocoTrackItemAlbumNameTextView, volocoTrackItemConstraintLayout,
                volocoTrackItemImageView, volocoTrackItemSubtitleSeparatorTextView,
                volocoTrackItemSubtitleTextView, volocoTrackItemTitleTextView,
                volocoTrackItemUseMp3TextView, volocoTrackItemUseWaveTextView);
        }
        // For example, if volocoTrackItemUseWaveTextView is absent, id still holds
        // R.id.volocoTrackItemUseWaveTextView, and the message ends with that resource's full name
        // from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
