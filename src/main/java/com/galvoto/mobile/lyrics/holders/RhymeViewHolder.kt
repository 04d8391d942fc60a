/*
 * Shows one rhyme word and publishes the tapped Rhyme on a subject in the companion object. That
 * subject is shared by all holders, so a single subscriber receives taps from every row.
 */
package com.galvoto.mobile.lyrics.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewRhymeBinding
import com.galvoto.mobile.lyrics.models.Rhyme
import io.reactivex.subjects.PublishSubject

class RhymeViewHolder(view: View): RecyclerView.ViewHolder(view), View.OnClickListener {

    companion object{
        private const val TAG = "RHYME_HOLDER"

        val onRhymeSelected: PublishSubject<Rhyme> = PublishSubject.create()

        const val LAYOUT_ID = R.layout.recyclerview_rhyme
    }

    private val binding = RecyclerviewRhymeBinding.bind(view)

    init {
        binding.rhymeTextView.setOnClickListener(this)
    }

    /**
     * Stays null until bind runs, so a click before binding does nothing.
     */
    private var rhyme: Rhyme? = null

    fun bind(item: Rhyme){
        binding.rhymeTextView.text = item.word
        // Storing the item means a recycled holder reports the rhyme it shows now, not one it
        // showed earlier.
        rhyme = item
    }

    override fun onClick(v: View?) {
        val rhyme = rhyme ?: return
        // The listener is set only on rhymeTextView, and the id check limits emissions to that
        // view.
        when(v?.id){
            R.id.rhymeTextView -> {
                onRhymeSelected.onNext(rhyme)
            }
        }
    }
}
