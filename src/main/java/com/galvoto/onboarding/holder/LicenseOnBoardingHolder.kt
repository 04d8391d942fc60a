/*
 * Shows one License as a row in a FlexibleAdapter list, with its title, a subtitle of included
 * file formats, its default amount and a type badge, and lets the user switch its availability.
 * bindViewHolder first hands the license, host activity, fragment and callback to the ViewHolder
 * through update, because the ViewHolder's click handlers read those fields. Toggling flips
 * license.isEnabled at once, restyles the row, then sends a request; if the request fails, the
 * flag is flipped back and an error toast is shown. Tapping the amount passes the license to the
 * callback, and equality and hashing use only the license id.
 */
package com.galvoto.onboarding.holder

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.licenses.LicensesRequests
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.models.licenses.License
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.RecyclerviewFormLicenseBinding
import com.galvoto.onboarding.models.TypeLicense
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import me.gujun.android.span.span

/**
 * The same License object is given to the ViewHolder, so a toggle changes the model that getModel
 * returns.
 */
class LicenseOnBoardingHolder(
    var activity: Activity?,
    var fragment: Fragment?,
    private val license: License,
    private val callback: ((license: License) -> Unit),
) : AbstractFlexibleItem<LicenseOnBoardingHolder.ViewHolder>(),
    IHolder<License> {

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder?.let {
            // This must run before handleToggleAvailability, which reads the lateinit license and
            // would throw on a holder that was never updated.
            it.update(license, activity, fragment, callback)

            val binding = it.binding
            val context = binding.root.context
            // The badge's colors, text and drawable all come from the license title.
            val typeLicense = TypeLicense.initWith(license.title)

            it.handleToggleAvailability()

            binding.titleTextView.text = license.title
            binding.subtitleTextView.text = getSubtitle(context)
            binding.descriptionTextView.text = license.defaultAmount.toString()

            binding.typeTextView.apply {
                setBackgroundColor(idToColor(typeLicense.backgroundColor, context))
                // With a text color, the badge shows the type text on the background color.
                // Without one, the drawable replaces that background, and a null drawable leaves
                // no background.
                typeLicense.textColorLicense?.let {
                    text = typeLicense.typeLicense
                    setTextColor(idToColor(it, context))
                } ?: run {
                    background = typeLicense.drawable?.let { resId ->
                        idToDrawable(resId, context)
                    }
                }
            }
        }
    }

    override fun hashCode(): Int {
        // This matches equals, which compares only the license id, so two items with the same id
        // count as the same row.
        return license.id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other?.javaClass == javaClass && other is LicenseOnBoardingHolder
                && license.id == other.license.id)
    }

    /**
     * Keeps the latest bound license and host references so that clicks act on the row's current
     * data.
     */
    class ViewHolder internal constructor(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter),
        View.OnClickListener {
        val binding = RecyclerviewFormLicenseBinding.bind(view)
        private lateinit var license: License
        private var activity: Activity? = null
        private var fragment: Fragment? = null
        private var callback: ((License) -> Unit)? = null

        init {
            // Both views send clicks to onClick, which picks the action by view id.
            binding.toggleButton.setOnClickListener(this)
            binding.descriptionTextView.setOnClickListener(this)
        }

        fun update(
            license: License,
            activity: Activity?,
            fragment: Fragment?,
            callback: ((License) -> Unit)?
        ) {
            this.license = license
            this.activity = activity
            this.fragment = fragment
            this.callback = callback
        }

        private fun toggleAvailability() {
            // The flag is changed before the request so that the row responds at once.
            license.isEnabled = !license.isEnabled
            handleToggleAvailability()

            // Results are delivered on the main thread because both handlers change views.
            LicensesRequests.toggleLicenseAvailability(LicensesRequests.Params.build {
                id = license.id
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                SuccessAndDisposeSingleObserver(
                    TAG,
                    "toggleAvailability", {
                        logD(TAG, "success")
                    },
                    {
                        // Request failed: revert the optimistic toggle
                        license.isEnabled = !license.isEnabled
                        handleToggleAvailability()
                        // The toast gets the application context of the activity, which is null
                        // when no activity was given.
                        ToastMessageManager.instance.showMessage(
                            activity?.applicationContext,
                            itemView,
                            ToastMessageBuilderHelper.errorMessageBuilder.setTitle(
                                it.getLocalizedMessage(activity?.applicationContext)
                            )
                        )
                    }
                )
            )
        }

        fun handleToggleAvailability() {
            // Enabled rows are fully opaque and disabled rows are faded to 0.3 alpha, with the
            // switch kept in step with the flag.
            if (license.isEnabled) {
                binding.toggleButton.isChecked = true
                binding.subtitleTextView.alpha = 1f
                binding.titleTextView.alpha = 1f
                binding.descriptionTextView.alpha = 1f
            } else {
                binding.toggleButton.isChecked = false
                binding.subtitleTextView.alpha = 0.3f
                binding.titleTextView.alpha = 0.3f
                binding.descriptionTextView.alpha = 0.3f
            }
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.toggleButton -> {
                    toggleAvailability()
                }
                R.id.descriptionTextView -> {
                    callback?.invoke(license)
                }
                else -> {
                    // Any other view id falls back to FlexibleViewHolder's default click handling.
                    super.onClick(view)
                }
            }
        }
    }

    companion object {
        private val TAG = "LICENSE_ITEM_HOLDER"
        /**
         * Layout resource id.
         */
        val LAYOUT_ID = R.layout.recyclerview_form_license
    }

    override fun getModel(): License {
        return license
    }

    /**
     * Joins the labels for MP3, WAV and track stems in that order, with ", " only before a label
     * that has an earlier label in front of it. For example, with hasMP3 false and the other two
     * true, the result is the WAV label, then ", ", then the stems label. With all three false,
     * the result is "".
     */
    fun getSubtitle(context: Context): String {
        return (
            (
                if (license.hasMP3)
                    String.format(idToString(R.string.lb_mp3, context))
                else
                    ""
                ) +
                if (license.hasWav)
                    if (license.hasMP3)
                        span {
                            text = String.format(", %s", idToString(R.string.lb_wav, context))
                        }
                    else
                        span {
                            text = String.format(idToString(R.string.lb_wav, context))
                        }
                else
                    ""
            ) +
            if (license.hasTrackStems)
                // Only when neither MP3 nor WAV is present does the stems label start the text
                // without a separator.
                if (!license.hasMP3 && !license.hasWav)
                    span {
                        text = String.format(idToString(R.string.lb_track_stems, context))
                    }
                else
                    span {
                        text = String.format(", %s", idToString(R.string.lb_track_stems, context))
                    }
            else
                ""
    }
}
