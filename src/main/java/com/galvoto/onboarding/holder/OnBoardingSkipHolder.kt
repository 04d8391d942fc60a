/*
 * Renders a single skip label in a FlexibleAdapter list and forwards taps on it to an optional
 * callback. Each bind hands the callback to the ViewHolder and sets the text from the label
 * resource id. The ViewHolder's listener is registered once and invokes whichever callback it was
 * handed most recently.
 */
package com.galvoto.onboarding.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.RecyclerviewOnboardingSkipBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * callback may be null, and then taps on the label do nothing.
 */
class OnBoardingSkipHolder(val label: Int, private val callback: (() -> Unit)?) :
    AbstractFlexibleItem<OnBoardingSkipHolder.ViewHolder>() {

    companion object {
        private const val TAG = "ONBOAR_HEAD_HOLDER"

        val LAYOUT_ID = R.layout.recyclerview_onboarding_skip
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>
    ): ViewHolder { return ViewHolder(view, adapter) }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {

        holder?.apply {
            update(callback)
            binding.apply {
                root.context.let { ctx ->

                    skipTextView.text = label.idToString(ctx)
                }
            }
        }
    }

    /**
     * Any two OnBoardingSkipHolder instances are equal whatever their label or callback, because
     * only the class is compared.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else javaClass == other?.javaClass
                && other is OnBoardingSkipHolder

    }

    /**
     * A constant hash, consistent with equals treating every instance as equal to every other.
     */
    override fun hashCode(): Int = LAYOUT_ID

    override fun getLayoutRes(): Int = LAYOUT_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        private var callback: (() -> Unit)? = null

        val binding = RecyclerviewOnboardingSkipBinding.bind(view)

        init {
            binding.skipTextView.setOnClickListener(this)
        }

        /**
         * Called on each bind, so a reused ViewHolder fires the callback of the item bound last.
         */
        fun update(callback: (() -> Unit)?) {
            this.callback = callback
        }

        /**
         * Taps on skipTextView go to the callback instead of the adapter's default handling;
         * clicks from any other view fall through to super.
         */
        override fun onClick(view: View?) {
            when(view?.id) {
                R.id.skipTextView -> {
                    callback?.invoke()
                }
                else -> super.onClick(view)
            }
        }
    }
}
