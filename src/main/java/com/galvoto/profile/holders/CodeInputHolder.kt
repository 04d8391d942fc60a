/*
 * A list row for typing a verification code, with a countdown before a new code may be requested.
 * The holder keeps the currently bound ViewHolder in viewHolder: bindViewHolder sets it and
 * unbindViewHolder clears it, so the timer callbacks and getCode reach the views only while the
 * row is shown. startCounter runs a CountDownTimer that updates secondsLeft and redraws the resend
 * text each second. At zero, that text becomes a request link whose click calls requestNewCode,
 * which invokes the model's callback and starts the count again.
 */
package com.galvoto.profile.holders

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.profile.R
import com.galvoto.profile.account.models.DataCodeInput
import com.galvoto.profile.databinding.RecyclerviewCodeInputBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The digits of a verification code, and under them the wait before a new code can be asked for
 * (then a link that asks for it and starts the wait again).
 */
class CodeInputHolder(private val context: Context?, private val dataCodeInput: DataCodeInput) :
    AbstractFlexibleItem<CodeInputHolder.ViewHolder>(), IHolder<DataCodeInput> {

    companion object {
        private val LAYOUT_ID = R.layout.recyclerview_code_input
        /**
         * 60,000 ms gives a wait of 60,000 / 1000 = 60 seconds, the number shown as soon as the
         * count starts.
         */
        private const val NEW_CODE_WAIT_MS = 60_000L
    }

    /**
     * The holder this item is bound to, or null while off screen. While it is null, timer ticks
     * update only secondsLeft.
     */
    private var viewHolder: ViewHolder? = null

    /**
     * Seconds still shown in the resend text. Zero is the state in which the request link may be
     * enabled.
     */
    private var secondsLeft: Long = 0

    private var timer: CountDownTimer? = null

    /**
     * The code typed, or null while some digits are missing.
     */
    fun getCode(): String? {
        // When bound, the digits in the view are copied into the model first. When not bound, the
        // code last stored in the model is used, and it is returned only if the model reports it
        // complete.
        viewHolder?.binding?.codeInputVerificationView?.getCode()?.let { dataCodeInput.code = it }
        return dataCodeInput.code.takeIf { dataCodeInput.isComplete }
    }

    fun startCounter() {
        // The running timer is cancelled first, so only one timer writes secondsLeft.
        timer?.cancel()
        // The full count is set before the first tick, so the immediate redraw below already shows
        // 60s.
        secondsLeft = NEW_CODE_WAIT_MS / 1000
        timer = object : CountDownTimer(NEW_CODE_WAIT_MS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // This rounds up, so the text never reads 0s while time remains. For example,
                // 58,500 ms gives (58500 + 999) / 1000 = 59, and 500 ms gives 1.
                secondsLeft = (millisUntilFinished + 999) / 1000
                viewHolder?.let { updateCounter(it) }
            }

            override fun onFinish() {
                // Setting zero here switches updateCounter to the request link.
                secondsLeft = 0
                viewHolder?.let { updateCounter(it) }
            }
        }.start()
        // The text is redrawn at once instead of waiting for the first tick.
        viewHolder?.let { updateCounter(it) }
    }

    private fun requestNewCode() {
        // Without a destination nothing is requested and the countdown does not restart.
        val destination = dataCodeInput.destination ?: return
        dataCodeInput.requestNewCode?.invoke(destination)
        startCounter()
    }

    private fun updateCounter(holder: ViewHolder) {
        holder.binding.codeInputRequestNewCodeTextView.apply {
            // While counting, the text is disabled and formatted with the seconds left, such as
            // "42s".
            if (secondsLeft > 0) {
                text = String.format(R.string.txt_validation_new_code_in_x.idToString(context), "${secondsLeft}s")
                isEnabled = false
            } else {
                text = R.string.lb_request_new_code.idToString(context)
                // The link is enabled only when both the callback and the destination exist, which
                // are the same two things requestNewCode needs.
                isEnabled = dataCodeInput.requestNewCode != null && dataCodeInput.destination != null
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder is ignored, and the stored viewHolder stays as it was.
        holder ?: return
        viewHolder = holder
        holder.binding.codeInputVerificationView.apply {
            // A recycled view may be set up for a different digit count, so it is matched to the
            // model.
            if (numberOfDigits != dataCodeInput.totalDigits) numberOfDigits = dataCodeInput.totalDigits
            setSendAction(dataCodeInput.dataCodeInputCallback)
        }
        // The listener is set on every bind. Whether clicks act depends on isEnabled, which
        // updateCounter sets.
        holder.binding.codeInputRequestNewCodeTextView.setOnClickListener { requestNewCode() }
        // The current timer state is drawn on bind, so a row scrolled back into view shows the
        // seconds still left.
        updateCounter(holder)
    }

    override fun unbindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int
    ) {
        // The field is cleared only when the unbound holder is the one stored. The timer keeps
        // running and keeps secondsLeft current.
        if (viewHolder === holder) viewHolder = null
    }

    override fun equals(other: Any?): Boolean = this === other ||
            (other is CodeInputHolder && model == other.model)

    override fun hashCode(): Int = model.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataCodeInput = dataCodeInput

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewCodeInputBinding.bind(view)
    }
}
