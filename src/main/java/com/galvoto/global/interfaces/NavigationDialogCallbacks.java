package com.galvoto.global.interfaces;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

/**
 * What a fragment shown inside a navigation dialog can ask of that dialog: its own stack of
 * fragments, toolbar and colours.
 */
public interface NavigationDialogCallbacks extends NavigationCallbacks, LoadingCallbacks, FullscreenCallbacks {
    void initFragment(@Nullable Fragment fragment);

    void pushFragmentWithoutStack(Fragment fragment);

    void popFragment(String name);

    boolean isLastFragment();

    void dismissNavFragment();

    void setToolbarTitle(@Nullable String text);

    void showToolbarLine(int visibility);

    @Nullable
    Toolbar getToolbar();

    void setBackIconRes(@DrawableRes int drawableRes);

    void setRootIconRes(@DrawableRes int drawableRes);

    void setBackgroundGradient(String url);

    void setBackgroundResImage(@DrawableRes int resImage);

    void setBackgroundResColor(int resColor);

    void setNavigationBarColor(int color);

    void setStatusBarColor(int color);

    void setNavigationDialogIcon(@DrawableRes int icon);

    /**
     * Called while the content scrolls under the toolbar in full screen mode; nothing changes
     * unless the dialog overrides it.
     */
    default void updateToolbarWhenIsFullScreenMode(int color) {
    }
}
