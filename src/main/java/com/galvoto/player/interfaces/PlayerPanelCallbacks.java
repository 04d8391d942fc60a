/*
 * Lets player screens show, hide and slide the host's player panel, turn its sliding on or off,
 * and pop its fragment. They can also set the system colors, the panel colors and the main
 * container's bottom margin.
 */
package com.galvoto.player.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * The host of the sliding player panel (MainActivity).
 */
public interface PlayerPanelCallbacks {
    void showPlayer(boolean isFullscreen);

    void hidePlayer();

    void slidePlayer(@NonNull SlidingUpPanelLayout.PanelState state);

    @NonNull
    SlidingUpPanelLayout.PanelState getSlideStatePlayer();

    void setSlideEnable(boolean isEnable);

    void popSliderFragment();

    void setSystemColors(@Nullable Integer defaultTopColorRes, @Nullable Integer defaultBottomColorRes);

    void updatePlayerColors(int topColor, int bottomColor);

    void setMainContainerBottomMargins(int bottomMargin);
}
