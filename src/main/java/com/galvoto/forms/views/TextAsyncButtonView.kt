/*
 * Shows an action button that can be swapped for a progress indicator while work runs. Button
 * clicks go to the callback from setAction. showLoading and hideLoading post their changes to the
 * view's message queue, so the changes run on the UI thread in the order they were called.
 */
package com.galvoto.forms.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.galvoto.forms.R
import com.galvoto.forms.databinding.ViewLoadingTextButtonBarBinding
import com.galvoto.global.extensions.layoutInflater

class TextAsyncButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    RelativeLayout(context, attrs),
    View.OnClickListener {

    companion object {
        private const val TAG = "CREATE_ASYNC_BUTTON_VIEW"
    }

    val binding: ViewLoadingTextButtonBarBinding =
        ViewLoadingTextButtonBarBinding.inflate(context.layoutInflater, this, true)
    private var isLoading = false


    //Onclick connection to interface
    private var action: (() -> Unit)? = null

    init {
        // Starts in the idle state, with the button visible and the progress hidden.
        hideLoading()
        binding.actionButton.setOnClickListener(this)
    }

    fun setAction(action: () -> Unit) {
        this.action = action
    }

    fun toggleButton(isEnabled: Boolean) {
        binding.actionButton.isEnabled = isEnabled
    }

    /**
     * label is a string resource id, not literal text.
     */
    fun setText(label: Int) {
        binding.actionButton.setText(label)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.actionButton -> {
                // With no action set, clicks do nothing.
                action?.invoke()
            }

            else -> {

            }
        }
    }

    fun showLoading() {
        post {
            isLoading = true

            with(binding) {
                // INVISIBLE keeps the button's space, so the layout does not shift while the
                // progress shows.
                actionButton.visibility = INVISIBLE
                loadingProgress.visibility = VISIBLE
            }
        }
    }

    fun hideLoading() {
        post {
            isLoading = false

            with(binding) {
                actionButton.visibility = VISIBLE
                loadingProgress.visibility = GONE
            }
        }
    }

}
