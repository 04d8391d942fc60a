/*
 * These helpers change a toolbar's top bar. One rebuilds the menu from menu_create_text_async and
 * hands it to the Menu extension to set up the create label button. The other fades the toolbar
 * out, swaps its background and navigation icon when the fade-out ends, then fades it back in. The
 * icon is chosen from whether the content is scrolled down and whether this is the last screen.
 */
package com.galvoto.forms.extensions

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.galvoto.forms.R
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable

fun Toolbar.addTopActionLabelToolbar(
    @StringRes createLabelToolbar: Int,
    action: (actionView: TextAsyncButtonView) -> Boolean
): TextAsyncButtonView? {
    // The menu is cleared before inflating so repeated calls do not stack duplicate items.
    menu.clear()
    inflateMenu(R.menu.menu_create_text_async)
    return this.menu.addTopActionLabelToolbar(createLabelToolbar, action)
}


fun Toolbar.updateToolbar(
    isLastScreen: Boolean,
    @DrawableRes drawable: Int,
    isDown: Boolean,
    context: Context?
) {
    // With a null context nothing runs, so the background and icon stay unchanged.
    context?.let {
        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // The background and icon change only here, while the toolbar is faded out, so the
            // swap is hidden before the fade-in starts.
            override fun onAnimationEnd(animation: Animation) {
                val fadeInAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.fade_in)
                setBackgroundResource(drawable)
                navigationIcon =
                    changeNavIconFullScreenWhenIsScrolling(isLastScreen, isDown, it)
                startAnimation(fadeInAnimation)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }
}

fun changeNavIconFullScreenWhenIsScrolling(
    isLastScreen: Boolean,
    isDown: Boolean,
    context: Context
): Drawable? {
    // When isDown is true, line icons tinted with the primary color are used: a close icon on the
    // last screen, a left arrow otherwise. Otherwise untinted full-screen drawables are used. For
    // example, isDown=false and isLastScreen=true gives bg_close_full_screen.
    return when {
        isDown && isLastScreen -> R.drawable.ic_close_x_line_24.idToDrawable(
            context
        )?.apply {
            setColorFilter(
                R.color.appPrimaryColor.idToColor(context),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        isDown && !isLastScreen -> R.drawable.ic_arrow_narrow_left_line_24.idToDrawable(
            context
        )?.apply {
            setColorFilter(
                R.color.appPrimaryColor.idToColor(context),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        !isDown && isLastScreen -> R.drawable.bg_close_full_screen.idToDrawable(context)
        else -> R.drawable.ic_back_full_screen.idToDrawable(context)
    }
}
