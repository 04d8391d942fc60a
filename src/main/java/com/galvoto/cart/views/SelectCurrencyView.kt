/*
 * Shows the selected currency as a circular flag next to a "symbol (code)" label, inside a
 * clickable container. updateViewWithSupportCurrency stores the callbacks, the selection and the
 * currency list, then draws through updateCurrencyView. Taps reach onClick through the container
 * listener registered in init.
 */
package com.galvoto.cart.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.cart.R
import com.galvoto.cart.databinding.ViewCurrencySelectBinding
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.images.ImageFormat
import com.galvoto.models.payments.SupportedCurrency

class SelectCurrencyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding : ViewCurrencySelectBinding = ViewCurrencySelectBinding.inflate(context.layoutInflater, this, true)

    private var mainActivityCallbacks: MainActivityCallbacks? = null

    private var supportedCurrency : SupportedCurrency? = null

    private var currencies : List<SupportedCurrency> = emptyList()

    init {
        binding.viewSelectCurrencyContainer.setOnClickListener(this)
    }

    /**
     * All three fields are stored before the null check. A null currency therefore still replaces
     * the stored values but leaves the flag and label as last drawn.
     */
    fun updateViewWithSupportCurrency(mainActivityCallbacks : MainActivityCallbacks?, supportedCurrency: SupportedCurrency?, currencies : List<SupportedCurrency>) {
        this.currencies = currencies
        this.mainActivityCallbacks = mainActivityCallbacks
        this.supportedCurrency = supportedCurrency

        if (supportedCurrency == null) return

        // For example, symbol "€" and code "EUR" give "€ (EUR)".
        val label = "%s (%s)".format(supportedCurrency.currencySymbol, supportedCurrency.currencyCode)

        // Takes the small flag URL. If flag, sizes or small is missing, the URL is null, and no
        // placeholder is passed.
        updateCurrencyView(supportedCurrency.flag?.sizes?.small, null, label)
    }

    private fun updateCurrencyView(flagImageUrl : String?, flagImagePlaceholder : Int?, currencyLabel : String) {
        binding.run {

            // Flags use the CIRCLE format and their own size dimension, unlike the square avatars
            // in the header views.
            viewSelectCurrencyFlagImageView.updateAvatar(flagImageUrl, flagImagePlaceholder, R.dimen.viewSelectCurrencyFlagSize, ImageFormat.CIRCLE)
            viewSelectCurrencyCodeTextView.text = currencyLabel
        }
    }


    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.viewSelectCurrencyContainer -> {
            }
        }
    }
    companion object {
        const val TAG = "VIEW_SELECT_CURRENCY"
    }
}
