/*
 * Wraps one Rhyme as a FlexibleAdapter list item that shows its word and reports taps.
 * createViewHolder binds the layout and makes the holder its own click listener. bindViewHolder
 * hands the rhyme to the holder and sets the word text. A tap on the word pushes the holder's
 * current rhyme into the companion subject, which every RhymeHolder shares.
 */
package com.galvoto.mobile.lyrics.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewRhymeBinding
import com.galvoto.mobile.lyrics.models.Rhyme
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

@Suppress("UNCHECKED_CAST", "EXPERIMENTAL_API_USAGE")
class RhymeHolder(private val rhyme: Rhyme) : AbstractFlexibleItem<RhymeHolder.ViewHolder>(), IHolder<Rhyme> {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        if (holder != null) {
            // Holders are reused across positions, so this replaces the rhyme from the previous
            // binding; without it a tap would emit a stale rhyme.
            holder.update(rhyme)
            holder.binding.rhymeTextView.text = rhyme.word
        }
    }

    /**
     * Hash and equality both go through the model, and Rhyme does not override equals, so two
     * items are equal only when they wrap the same Rhyme instance.
     */
    override fun hashCode(): Int = model.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RhymeHolder

        if (model != other.model) return false

        return true
    }

    override fun getModel(): Rhyme = rhyme

    override fun getLayoutRes(): Int = LAYOUT_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        /**
         * Null until the first bind; taps before that are ignored.
         */
        private var rhyme: Rhyme? = null
        val binding: RecyclerviewRhymeBinding = RecyclerviewRhymeBinding.bind(view)

        init {
            binding.rhymeTextView.setOnClickListener(this)
        }

        fun update(rhyme: Rhyme?) {
            this.rhyme = rhyme
        }

        override fun onClick(v: View?) {
            // The base click handling runs before the rhyme is emitted.
            super.onClick(v)

            val maybeRhyme = this.rhyme ?: return

            when (v?.id) {
                R.id.rhymeTextView -> {
                    onRhymeSelected.onNext(maybeRhyme)
                }
            }
        }
    }

    /**
     * One subject for all instances, so a subscriber receives taps from every rhyme list; a
     * PublishSubject sends only to subscribers present at emission time.
     */
    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_rhyme
        private const val TAG = "RHYME_HOLDER"

        // Emits the rhyme whose word was tapped.
        val onRhymeSelected: PublishSubject<Rhyme> = PublishSubject.create()
    }
}
