/*
 * Lets FlexibleAdapter drive a FlexboxLayoutManager by also implementing its
 * IFlexibleLayoutManager. It reports one span and vertical orientation, and turns incoming layout
 * params into Flexbox params.
 */
package com.galvoto.views.layoutmanagers

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import eu.davidea.flexibleadapter.common.IFlexibleLayoutManager

class FlexibleFlexboxLayoutManager(context: Context): FlexboxLayoutManager(context), IFlexibleLayoutManager {

    override fun getSpanCount(): Int {
        return 1
    }

    override fun getOrientation(): Int {
        return RecyclerView.VERTICAL
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        // Each branch calls the same-named constructor, but Kotlin picks the overload from the
        // smart-cast type, so the three branches call different constructors.
        return when (lp) {
            is RecyclerView.LayoutParams -> FlexboxLayoutManager.LayoutParams(lp)
            is ViewGroup.MarginLayoutParams -> FlexboxLayoutManager.LayoutParams(lp)
            else -> FlexboxLayoutManager.LayoutParams(lp)
        }
    }
}
