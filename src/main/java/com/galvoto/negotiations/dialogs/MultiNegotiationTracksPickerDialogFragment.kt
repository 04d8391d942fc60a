/*
 * Shows a searchable list of the counterpart musician's tracks, lets the user tick several of them
 * for a negotiation, and emits the chosen ones as deal items. onCreate reads the parent's
 * negotiation form to get the musician id and the tracks already chosen, and installs a click
 * listener that toggles tracks in associatedTracks. handleSelectionTrack decides which rows are
 * pickable, and disableExclusiveTrack and checkAssociatedTracksSelection grey out or restore rows
 * after each toggle. getData loads tracks off the main thread and re-marks the pre-chosen ones.
 * The confirm button publishes the result on the shared onTracksSelected subject and pops the
 * fragment.
 */
package com.galvoto.negotiations.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvoto.api.app.enums.LicenseType
import com.galvoto.api.tracks.TracksRequests
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.SearchPickerFragment
import com.galvoto.fragments.extensions.disablePullToRefresh
import com.galvoto.global.extensions.handleObsSuccess
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToLayout
import com.galvoto.models.Placeholder
import com.galvoto.negotiations.R
import com.galvoto.negotiations.holders.SimpleNegotiationTrackSelectionHolder
import com.galvoto.negotiations.interfaces.NegotiationCallbacks
import com.galvoto.negotiations.models.NegotiationDealItemForm
import com.galvoto.negotiations.models.TrackNegotiation
import com.galvoto.negotiations.store.NegotiationStore
import com.galvoto.sheets.extensions.handleError
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.holders.MessagePlaceHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class MultiNegotiationTracksPickerDialogFragment :
    SearchPickerFragment<TrackNegotiation, TracksRequests.Params, SimpleNegotiationTrackSelectionHolder>() {
    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false

    override val mainLayoutIDs: Array<Int> = arrayOf(SimpleNegotiationTrackSelectionHolder.LAYOUT_ID)
    /**
     * Built with no values; onCreate fills in musicianId on this same object before super.onCreate
     * runs.
     */
    override var superParams: TracksRequests.Params? = TracksRequests.Params.build { }

    /**
     * Receives the superParams object at instance creation, before onCreate has set musicianId on
     * it.
     */
    private val negotiationStore: NegotiationStore = NegotiationStore(superParams)

    /**
     * The working selection. The adapter's checked rows are kept in step with it, and tracks are
     * matched by id rather than by instance.
     */
    private var associatedTracks: MutableList<TrackNegotiation> = mutableListOf()
    private var negotiationCallbacks: NegotiationCallbacks? = null

    private var confirmButton: LoadingButtonView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        negotiationCallbacks = parentFragment as? NegotiationCallbacks
        // Reads the other musician's id from the parent's form; it stays null when the parent does
        // not implement NegotiationCallbacks.
        superParams?.musicianId = negotiationCallbacks?.negotiationForm?.startNegotiationForm?.otherMusician?.idV2
        super.onCreate(savedInstanceState)

        val messageHolder = MessagePlaceHolder(
            Placeholder(
                title = R.string.lb_no_tracks_match_your_search
            )
        )
        messagePlaceholder = messageHolder

        // Seeds the selection from deal items already in the form, dropping items without a track;
        // it becomes empty when there is no form.
        associatedTracks = negotiationCallbacks?.negotiationForm?.startNegotiationForm?.selectedDealItems?.mapNotNull {
            it.track
        }?.toMutableList() ?: mutableListOf()

        adapter?.apply {
            // Asks the adapter to load more once the scroll comes within 10 items of the end.
            this.setEndlessScrollThreshold(10)
            // Returns true only when the inner when handles the click; unhandled clicks return
            // false.
            mItemClickListener = FlexibleAdapter.OnItemClickListener { view, position ->
                when {
                    (getItem(position) as? SimpleNegotiationTrackSelectionHolder).let { item ->
                        when {
                            item == null -> false
                            // A row that fails handleSelectionTrack shows the track's validation
                            // message in a toast and leaves the selection unchanged.
                            !this@MultiNegotiationTracksPickerDialogFragment.handleSelectionTrack(item.model) -> {
                                ToastMessageManager.instance.showMessage(
                                    context,
                                    view,
                                    ToastMessageBuilderHelper.informationMessageBuilder.setTitle(item.model.labelErrorValidTrack())
                                )
                                false
                            }

                            // Only taps on the row container or its checkbox toggle selection.
                            view.id == R.id.container || view.id == R.id.checkBox -> {
                                // Looked up by id because tracks pre-loaded from the form are
                                // separate objects from the list's models.
                                val data = associatedTracks.firstOrNull { it.id == item.model.id }
                                if (data != null) {
                                    associatedTracks.remove(data)
                                    checkAssociatedTracksSelection()
                                    removeSelection(position)
                                } else {
                                    associatedTracks.add(item.model)
                                    // After an add, rows that are no longer compatible with the
                                    // selection are disabled.
                                    disableExclusiveTrack()
                                    addSelection(position)
                                }
                                setConfirmButtonStatus()
                                this@MultiNegotiationTracksPickerDialogFragment.handleSelectionTrack(item.model)

                                notifyItemChanged(position)
                                true
                            }

                            else -> false
                        }
                    } -> true
                    else -> false
                }
            }
        }
    }

    /**
     * Re-enables rows only once the selection is empty, so removing one of several tracks leaves
     * disabled rows as they are.
     */
    private fun checkAssociatedTracksSelection() {
        if (associatedTracks.isEmpty()) {
            adapter?.apply {
                val holders = currentItems.filterIsInstance<SimpleNegotiationTrackSelectionHolder>()
                holders.filter { !it.isEnable }
                    .forEach { it.enableSelection(this@MultiNegotiationTracksPickerDialogFragment.handleSelectionTrack(it.model)) }
                notifyItemRangeChanged(0, this.currentItems.size)
            }
        }
    }

    private fun disableExclusiveTrack() {
        adapter?.apply {
            val holders = currentItems.filterIsInstance<SimpleNegotiationTrackSelectionHolder>()
            // If any selected track has collaborators, every row is disabled, including the
            // selected one, so it cannot be toggled here. Otherwise only rows with collaborators
            // or without an exclusive license are disabled. Example: with A (exclusive, no
            // collaborators) selected, a row B with collaborators and a row C without an exclusive
            // license both become disabled.
            val notSelectedHolders = if (associatedTracks.any { it.isHadCollaborator }) holders
            else holders.filter {
                it.model.isHadCollaborator || it.model.licenses?.any { it2 -> it2.type == LicenseType.EXCLUSIVE } != true
            }
            notSelectedHolders.forEach {
                it.enableSelection(false)
            }
            notifyItemRangeChanged(0, this.currentItems.size)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return R.layout.recyclerview_select_negotiation_tracks.idToLayout(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentPullRefresh?.disablePullToRefresh()
        confirmButton = view.findViewById(R.id.confirmButton)
        fragmentContainer?.setBackgroundColor(R.color.appMainBackgroundColor.idToColor(context))
        confirmButton?.apply {
            this.setActionEnabled(false)
            this.setOnClickListener(this@MultiNegotiationTracksPickerDialogFragment)
            setAction {
                // Keeps only tracks whose first exclusive license has a publishing percentage;
                // other selected tracks are silently left out of the result.
                val result = associatedTracks.mapNotNull {
                    val exclusiveLicense = it.licenses?.firstOrNull { it.type == LicenseType.EXCLUSIVE }
                    val pp = exclusiveLicense?.publishingPercentage
                    if (exclusiveLicense == null || pp == null) null
                    else NegotiationDealItemForm(-1, -1, pp, exclusiveLicense.idV2, it)
                }
                // Emits on a companion-level subject shared by all instances, so every subscriber
                // receives this pair.
                onTracksSelected.onNext(titleRes to result.toMutableList())
                navigationCallbacks?.popFragment()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so it is not held after the view is destroyed.
        confirmButton = null
    }

    override fun getData() {
        // Fetches on the IO scheduler and handles the result on the main thread. Each holder's
        // enabled state comes from handleSelectionTrack against the selection as it stands at load
        // time.
        val disposable = negotiationStore.fetchDataAsyncSingle().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ list ->
            list.handleObsSuccess(
                adapter,
                dataIds,
                messagePlaceholder
            ) { tracks -> tracks.map { track ->
                SimpleNegotiationTrackSelectionHolder(track, handleSelectionTrack(track))
            } }
            // Runs after the list is applied, so pre-chosen tracks can be found among the new
            // holders and checked.
            checkAssociatedTracks()
            adapter?.let { it.notifyItemRangeChanged(0, it.currentItems.size) }
        }, { error ->
            adapter?.let { flexibleAdapter ->
                error.handleError(context, activity, this, flexibleAdapter, mainLayoutIDs, messagePlaceholder)
            }
        })
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun checkAssociatedTracks() {
        adapter?.apply {
            val holders = currentItems.filterIsInstance<SimpleNegotiationTrackSelectionHolder>()
            // Checks each loaded row whose track id appears in the selection.
            val checkItems = holders.filter { holder -> associatedTracks.any { it.id == holder.model.id } }.mapNotNull { holder ->
                this.getGlobalPositionOf(holder)
            }
            checkItems.forEach {
                this.addSelection(it)
            }
            setConfirmButtonStatus()
            notifyItemRangeChanged(0, this.currentItems.size)
        }
    }

    // Only tracks with an exclusive license can be picked; a track with collaborators can't be combined with other tracks.
    fun handleSelectionTrack(track: TrackNegotiation): Boolean {
        val licenses = track.licenses
        if (licenses.isNullOrEmpty()) return false
        if (licenses.none { it.type == LicenseType.EXCLUSIVE }) return false
        // Example: with a collaborator track X selected, only X itself returns true. With a
        // non-collaborator Y selected, another exclusive track Z without collaborators returns
        // true, while one with collaborators returns false.
        return when {
            associatedTracks.isEmpty() -> true
            associatedTracks.any { it.isHadCollaborator } -> associatedTracks.any { it.id == track.id }
            associatedTracks.any { it.id == track.id } -> true
            track.isHadCollaborator -> false
            else -> true
        }
    }

    private fun setConfirmButtonStatus() {
        // Confirm is enabled only while at least one track is selected.
        confirmButton?.setActionEnabled(associatedTracks.isNotEmpty())
    }

    companion object {
        private const val NAME = "TracksPickerPopup"
        private const val TAG = "TRACKS_PICKER_FRAGMENT"
        /**
         * A hot subject, so emissions made while nothing is subscribed are lost.
         */
        val onTracksSelected = PublishSubject.create<Pair<Int, MutableList<NegotiationDealItemForm>>>()

        fun newInstance(index: Int): MultiNegotiationTracksPickerDialogFragment {
            val fragment = MultiNegotiationTracksPickerDialogFragment()
            val bundle = Bundle()
            // Kept in the fragment arguments under TITLE_RES_KEY, so the value survives fragment
            // recreation.
            bundle.putInt("TITLE_RES_KEY", index)
            fragment.arguments = bundle
            return fragment
        }
    }
}
