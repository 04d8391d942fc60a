/*
 * Supplies a FlexibleAdapter list item that shows a search header and opens the search screen when
 * its MotionLayout transition runs. The item holds the callbacks and action, and each bind copies
 * them into the ViewHolder. The ViewHolder's transition listener is attached once, in its init
 * block, and reads those fields when the animation starts and ends. Until the first bind those
 * fields are null, so a transition does nothing.
 */
package com.galvoto.mobile.explorer.holders

import android.view.View

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.DiscoverSearchHeaderBinding
import com.galvoto.search.SearchFragment

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class DiscoverSearchHeader(
    private val mainActivityCallbacks: MainActivityCallbacks?,
    private val action: () -> Unit
): AbstractFlexibleItem<DiscoverSearchHeader.ViewHolder>() {

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Rebinding replaces both stored values, so a recycled holder acts for the item bound
        // last.
        holder?.update(mainActivityCallbacks, action)
    }

    class ViewHolder(
        val view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        val binding = DiscoverSearchHeaderBinding.bind(view)
        private var action: (() -> Unit)? = null
        private var mainActivityCallbacks: MainActivityCallbacks? = null

        /**
         * The listener is attached only if the inflated root is a MotionLayout. Otherwise the
         * header never runs the action or opens search.
         */
        init {
            (view as? MotionLayout)?.setTransitionListener(object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(p0: MotionLayout?, p1: Int, p2: Int) {
                    // On start, the caller's action runs before the app bar drawable is swapped.
                    // Both steps are skipped while the holder is unbound.
                    action?.invoke()
                    mainActivityCallbacks?.setAppBarDrawable(R.drawable.horizontal_shadow_gradient)
                }

                override fun onTransitionChange(p0: MotionLayout?, p1: Int, p2: Int, p3: Float) {

                }

                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    // Pushes a new SearchFragment without a transition when the motion completes,
                    // whatever the end state id.
                    mainActivityCallbacks?.pushFragment(SearchFragment.newInstance(), false)
                }

                override fun onTransitionTrigger(p0: MotionLayout?, p1: Int, p2: Boolean, p3: Float) {

                }

            })

        }

        fun update(mainActivityCallbacks: MainActivityCallbacks?, action: () -> Unit) {
            this.action = action
            this.mainActivityCallbacks = mainActivityCallbacks
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return false
    }

    /**
     * Every instance returns the same hash, taken from the layout resource id.
     */
    override fun hashCode(): Int {
        return LAYOUT_ID.hashCode()
    }

    companion object {

        @JvmField
        val LAYOUT_ID = R.layout.discover_search_header

        private const val TAG = "DISCOVER_HEADER_HOLDER"
    }
}
