/*
 * A cart button that swaps in shopping-bag add and remove icons and lets layout XML switch on
 * compact mode through its own styleable.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet

import com.galvoto.mobile.R

class SocialCartButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): CartButton(context, attrs, defStyleAttr) {

    override var checkIcon: Int = R.drawable.ic_shopping_bag_remove_line_24
    override var cartIcon: Int = R.drawable.ic_shopping_bag_add_line_24

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SocialCartButton, 0, 0).apply {
            // Index 0 is the first attribute of the SocialCartButton styleable; if the XML leaves
            // it out, the value already held from CartButton is kept.
            isCompactMode = getBoolean(0, isCompactMode)
            recycle()
        }
    }
}
