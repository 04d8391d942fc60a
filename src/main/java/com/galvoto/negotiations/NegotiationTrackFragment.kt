/*
 * Shows an editable form for one track of a negotiation and writes the user's license and
 * publishing-percentage choices back into that track's form object. The track is found by matching
 * trackId against selectedDealItems of the parent's negotiation form, so the parent fragment must
 * implement NegotiationCallbacks and already hold that form. initForm builds a static header and
 * two select fields, and tapping a field pushes either the license picker or the percentage
 * picker. The pickers answer through shared observables subscribed in onCreate, which update the
 * field in fieldsMap via updateFormSelector and copy the chosen values into the track's form.
 */
package com.galvoto.negotiations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvoto.forms.FormFragment
import com.galvoto.fragments.LocalSearchPickerFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.updateFormSelector
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toArrayList
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.licenses.NegotiationSelectLicenseFragment
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.models.Selectable
import com.galvoto.negotiations.dialogs.NegotiationDatePickerFragment
import com.galvoto.negotiations.holders.NegotiationTrackHeader
import com.galvoto.negotiations.interfaces.NegotiationCallbacks
import com.galvoto.negotiations.models.PublishingPercentage
import com.galvoto.sheets.model.OptionBoxdata
import com.galvoto.views.components.RxDisposer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class NegotiationTrackFragment : FormFragment() {
    companion object {
        private const val TAG = "NEGO_TRACK_FRAG"
        private const val NAME = "NegotiationTrackScreen"

        private const val TRACK_ID_KEY = "KEY_ID_TRACK"

        /**
         * The track id travels in the arguments bundle so it is still available when the fragment
         * is recreated; onCreate reads it back.
         */
        fun newInstance(trackId: Int): NegotiationTrackFragment =
            NegotiationTrackFragment().apply {
                arguments = Bundle().apply {
                    putInt(TRACK_ID_KEY, trackId)
                }
            }
    }

    //region Class Fields
    override val tagName = TAG
    override val propertyName = NAME

    private var trackId: Int? = null
    private var negotiationCallbacks: NegotiationCallbacks? = null
    //endregion

    //region Fragment Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Both fields are set before super.onCreate; if the parent is not a NegotiationCallbacks
        // or no deal item matches the id, initForm and addLicenseObservables find no track and do
        // nothing.
        negotiationCallbacks = parentFragment as? NegotiationCallbacks
        // getInt returns 0 when the key is absent, so trackId is null only when there are no
        // arguments at all.
        trackId = arguments?.getInt(TRACK_ID_KEY)
        super.onCreate(savedInstanceState)
        addLicenseObservables()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?  =
        R.layout.fragment_recycler_view.idToLayout(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentRecyclerView?.apply {
            setPadding(
                0, 0, 0,
                R.dimen.defaultMargins.idToDimen(context)
            )
        }

        navigationCallbacks?.apply {
            setToolbarTitle(R.string.lb_negotiation_track.idToString(this@NegotiationTrackFragment.context))
            // Removes menu items left in the shared toolbar by the previous screen.
            toolbar?.menu?.clear()
        }
    }
    //endregion

    override fun initForm() {
        negotiationCallbacks?.negotiationForm?.startNegotiationForm?.selectedDealItems
            ?.find { it.track?.id == trackId }?.let { trackForm ->
                trackForm.loadData()

                val headerHolder = NegotiationTrackHeader(activity, RxDisposer().apply { bind(lifecycle) }, null, trackForm)
                // Key 0 cannot clash with the string resource ids that key the other fields.
                fieldsMap[0] = FormField.StaticField(headerHolder)

                fieldsMap[R.string.lb_license] = FormField.SelectBoxField(context, trackForm.licenseDataSelectItemForm, ::showLicencePicker)

                // The percentage field's tap handler is showDatePicker, which pushes
                // NegotiationDatePickerFragment with the percentage options.
                fieldsMap[R.string.lb_publishing_perc] = FormField.SelectBoxField(context, trackForm.publishingDataSelectItemForm, ::showDatePicker)
            }
    }

    /**
     * Subscribes to both picker results; a license result is a license id passed as the selection
     * to updateFormSelector, and licenseId and publishingPercent are only written when the chosen
     * license has a publishing percentage.
     */
    private fun addLicenseObservables() {
        negotiationCallbacks?.negotiationForm?.startNegotiationForm?.selectedDealItems
            ?.find { it.track?.id == trackId }?.let { negotiationFormCopy ->
                val SubscribeLicence = NegotiationSelectLicenseFragment.licenseSelect
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { licenseId: Int ->
                        val newValue =
                            (fieldsMap.updateFormSelector<SimpleLicense>(adapter, R.string.lb_license, mutableListOf(licenseId)))
                        val license = newValue?.firstOrNull()
                        license?.apply {
                            publishingPercentage?.let { value ->
                                negotiationFormCopy.licenseId = idV2
                                negotiationFormCopy.publishingPercent = value
                            }
                        }
                    }

                // Adding to the composite ties disposal of the subscription to it; if the
                // composite is null the subscription is never stored.
                onCreateCompositeDisposable?.add(SubscribeLicence)

                // the publishing percentage picker answers on onValueSelect, keyed by this field's title
                val subscribePercentage = LocalSearchPickerFragment.onValueSelect
                    .filter { it.first == R.string.lb_publishing_perc }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { (_, option) ->
                        val index = (option as? OptionBoxdata)?.id ?: return@subscribe
                        // The picked option's id is used as the selection index, and the resulting
                        // item's intValue becomes the track's publishing percent.
                        fieldsMap.updateFormSelector<PublishingPercentage>(adapter, R.string.lb_publishing_perc, mutableListOf(index))
                            ?.firstOrNull()?.let { negotiationFormCopy.publishingPercent = it.intValue }
                    }
                onCreateCompositeDisposable?.add(subscribePercentage)
            }
    }

    /**
     * Only the first selected index is forwarded as the current position; an empty list pushes
     * nothing.
     */
    fun showDatePicker(indexes: MutableList<Int>, options: MutableList<Selectable<PublishingPercentage>>) {
        indexes.firstOrNull()?.let {
            ((navigationCallbacks as? NavigationCallbacks)?.pushFragment(NegotiationDatePickerFragment.newInstance(R.string.lb_publishing_perc, it, options.toArrayList())))
        }
    }

    fun showLicencePicker(indexes: MutableList<Int>, options: MutableList<Selectable<SimpleLicense>>) {
        // The track is looked up again to give the license picker its title, which falls back to
        // an empty string, and its artwork.
        indexes.firstOrNull()?.let { index ->
            negotiationCallbacks?.negotiationForm?.startNegotiationForm?.selectedDealItems
                ?.find { it.track?.id == trackId }?.let { trackForm ->
                    val title = trackForm.track?.details?.title ?: ""
                    val cover = trackForm.track?.details?.artwork
                    (navigationCallbacks as? NavigationCallbacks)?.pushFragment(NegotiationSelectLicenseFragment.newInstance(trackName = title, avatar = cover, values = ArrayList(options), selectedPosition = index))
                }
        }
    }
}
