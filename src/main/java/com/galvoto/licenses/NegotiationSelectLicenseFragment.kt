/*
 * Shows a popup list where the user picks one license for a track. The arguments written by
 * newInstance are read into nullable fields in onCreate, which also sets up the adapter and its
 * click handling. onViewCreated then calls loadOptions to build the rows from those fields, and
 * sets up the toolbar. A click on a license row's radio button closes the popup and sends the
 * row's model through the shared licenseSelect subject.
 */
package com.galvoto.licenses

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.licenses.holders.LicenseHeaderHolder
import com.galvoto.licenses.holders.NegotiationLicenseHolder
import com.galvoto.licenses.models.LicenseSimpleHeader
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.models.Selectable
import com.galvoto.models.images.Avatar
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

class NegotiationSelectLicenseFragment : StaticListFragment() {
    override val tagName get() = TAG
    override val propertyName get() = NAME
    override val mainLayout get() = Layouts.SIMPLE
    override val isPrivate = false

    /**
     * These four fields are set only in onCreate from the arguments, and loadOptions reads them
     * later.
     */
    private var list: List<Selectable<SimpleLicense>>? = null
    private var trackName: String? = null
    private var trackAvatar: Avatar? = null
    private var selectedPosition: Int? = null

    private var id: Int? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            list = it.getParcelableArrayList<Selectable<SimpleLicense>>(KEY_SELECT_OPTIONS)?.toList()
            trackName = it.getString(KEY_NAME)
            trackAvatar = it.getParcelable(KEY_AVATAR)
            // Bundle.getInt returns 0 when the key is missing, so this value is never null once
            // arguments exist.
            selectedPosition = it.getInt(KEY_SELECTED_INDEX)
        }

        adapter.apply {

            setAutoCollapseOnExpand(false)
            setAutoScrollOnExpand(true)

            setStickyHeaders(false)
            setAnimateToLimit(Int.MAX_VALUE)

            // Selecting a license closes the popup and publishes the chosen model
            mItemClickListener = FlexibleAdapter.OnItemClickListener { view, position ->
                val item = this.getItem(position)
                // The listener returns true only for a click on a license row's radio button.
                // Header rows, missing items and other views return false.
                if(item == null) false
                 else{
                    val holder = item as? NegotiationLicenseHolder
                    if(holder == null) false
                     else {
                        if(view.id == R.id.optionRadioButton){
                            // The popup is popped before the value is emitted, so subscribers
                            // react after the popup has closed.
                            navigationCallbacks?.popFragment()
                            licenseSelect.onNext(holder.model)
                            true
                        } else false
                    }
                }
            }

        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentRecyclerView?.itemAnimator = DefaultItemAnimator()
        // This runs after super.onViewCreated so that fragmentRecyclerView and the adapter are
        // ready before rows are added.
        loadOptions()
        setToolbar()
    }

    private fun setToolbar() {
        navigationCallbacks?.let {
            it.setToolbarTitle(getString(R.string.lb_choose_license))

            it.toolbar?.let { toolbar ->
                toolbar.menu.clear()
                // The menu is cleared and the navigation icon becomes a close mark, so the toolbar
                // only offers dismissal.
                toolbar.navigationIcon = R.drawable.ic_close_x_line_24.idToDrawable(toolbar.context)
            }
        }
    }



    fun loadOptions(){

        // Any missing field, or an index outside the list (for example 3 in a three-item list),
        // returns early and adds no rows.
        val list = list ?: return
        val trackName = trackName ?: return
        val trackAvatar = trackAvatar ?: return

        val selectedPosition = selectedPosition ?: return
        val selected = list.getOrNull(selectedPosition) ?: return
        val selectedId = selected.data?.idV2 ?: return

        // The header is added first, so it always sits above the license rows.
        adapter.addItem(LicenseHeaderHolder(LicenseSimpleHeader(trackName, trackAvatar, R.drawable.ic_placeholder_track_88)))

        // Every row gets its list index and the id of the preselected license.
        list.forEachIndexed { index, licenseSelectable ->
            adapter.addItem(NegotiationLicenseHolder(index, licenseSelectable.data, selectedId))
        }
    }


    companion object Companion{

        private const val KEY_SELECT_OPTIONS = "SELECTBOX_OPTIONS_KEY"
        private const val KEY_NAME = "NAME_KEY"
        private const val KEY_AVATAR = "AVATAR_KEY"
        private const val KEY_SELECTED_INDEX = "SELECTED_INDEX"

        private const val NAME = "SelectLicensePopup"
        private const val TAG = "LICENSE_SELECT_FRAG"

        /**
         * Writes the arguments under the same keys that onCreate reads.
         */
        fun newInstance(trackName: String, avatar: Avatar?, values: ArrayList<Selectable<SimpleLicense>>, selectedPosition: Int) =
                NegotiationSelectLicenseFragment().apply {
                    arguments = Bundle().apply {
                        putString(KEY_NAME, trackName)
                        putParcelable(KEY_AVATAR, avatar)
                        putInt(KEY_SELECTED_INDEX, selectedPosition)
                        putParcelableArrayList(KEY_SELECT_OPTIONS, values)
                    }
                }

        /**
         * This subject lives in the companion, so all instances share it. As a PublishSubject, it
         * sends a value only to observers already subscribed when a row is clicked.
         */
        val licenseSelect: PublishSubject<Int> = PublishSubject.create()
    }
}
