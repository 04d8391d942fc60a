package com.galvoto.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list that snaps one item at a time and reports the item it settles on, and when a
 * scroll starts and ends. Its callers use both the property and the setter forms, hence Java.
 */
public class HorizontalCarouselRecyclerView extends RecyclerView {

    public interface OnSnapPositionChangeListener {
        void onSnapPositionChange(int position);
    }

    public interface OnStateChangeListener {
        void onStartScroll();

        void onEndScroll();
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnSnapPositionChangeListener onSnapPositionChangeListener;
    private OnStateChangeListener onStateChangeListener;
    private boolean onSnapPositionChangeListenerEnable = true;
    private int currentPosition = NO_POSITION;

    public HorizontalCarouselRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalCarouselRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalCarouselRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
        // Items change without item animations: callers animate the whole list (the full player begins a delayed
        // transition over it while its adapter takes a new queue), and an item animation ending in that transition
        // recycled a view the list still held detached.
        setItemAnimator(null);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING && onStateChangeListener != null) {
                    onStateChangeListener.onStartScroll();
                }
                if (newState == SCROLL_STATE_IDLE) {
                    updateSnapPosition();
                    if (onStateChangeListener != null) onStateChangeListener.onEndScroll();
                }
            }
        });
    }

    /** The position of the item the list last settled on, or NO_POSITION. */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public OnSnapPositionChangeListener getOnSnapPositionChangeListener() {
        return onSnapPositionChangeListener;
    }

    public void setOnSnapPositionChangeListener(OnSnapPositionChangeListener listener) {
        onSnapPositionChangeListener = listener;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        onStateChangeListener = listener;
    }

    public boolean getOnSnapPositionChangeListenerEnable() {
        return onSnapPositionChangeListenerEnable;
    }

    /** While disabled, settling on an item is recorded but not reported. */
    public void setOnSnapPositionChangeListenerEnable(boolean enable) {
        onSnapPositionChangeListenerEnable = enable;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        currentPosition = position;
    }

    private void updateSnapPosition() {
        LayoutManager layoutManager = getLayoutManager();
        View snapView = layoutManager == null ? null : snapHelper.findSnapView(layoutManager);
        int position = snapView == null ? NO_POSITION : layoutManager.getPosition(snapView);
        if (position == NO_POSITION || position == currentPosition) return;
        currentPosition = position;
        if (onSnapPositionChangeListenerEnable && onSnapPositionChangeListener != null) {
            onSnapPositionChangeListener.onSnapPositionChange(position);
        }
    }
}
