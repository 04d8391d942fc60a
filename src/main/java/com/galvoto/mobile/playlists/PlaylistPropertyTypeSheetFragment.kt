/*
 * Shows a bottom sheet of playlist sort choices and publishes the one the user taps. The current
 * choice arrives as an enum name in the arguments bundle and is restored in onCreate. When
 * loadOptions builds the rows, that value marks the matching option as selected. Taps go to a
 * subject in the companion that every instance shares, so listeners subscribe there instead of on
 * a fragment. A subject of this kind delivers only to observers that are subscribed when the tap
 * happens.
 */
package com.galvoto.mobile.playlists

import android.os.Bundle
import com.galvoto.mobile.R
import com.galvoto.mobile.playlists.models.PlaylistSortProperty
import com.galvoto.models.menus.Option
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import com.galvoto.sheets.holders.SectionSheetHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.subjects.PublishSubject

class PlaylistPropertyTypeSheetFragment : SimpleOptionsSheetFragment() {

    override val tagName: String
        get() = PlaylistPropertyTypeSheetFragment.TAG

    private var playlistSortProperty: PlaylistSortProperty? = null

    override val isPrivate: Boolean
        get() = false

    override val propertyName: String
        get() = NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the argument the property stays null and no row is marked as selected. A name
        // that matches no enum constant makes valueOf throw.
        playlistSortProperty = if (arguments?.getString(KEY_PROPERTY_TYPE) != null) {
            PlaylistSortProperty.valueOf(arguments?.getString(KEY_PROPERTY_TYPE)!!)
        } else {
            null
        }
    }

    /**
     * The order of this list sets the order of the option rows before the section is inserted.
     */
    private val list = listOf(
            PlaylistSortProperty.CUSTOM,
            PlaylistSortProperty.LATEST,
            PlaylistSortProperty.OLDEST
    )

    override fun loadOptions(): List<IFlexible<*>> {
        val options = mutableListOf<IFlexible<*>>()

        options.addAll(list.map {
            val title = it.getTitle()

            val option = Option(
                    titleRes = title,
                    isSelected = playlistSortProperty == it
            ) {
                // Emits the tapped property to every current subscriber of the shared subject.
                playlistSortPropertySelection.onNext(it)
            }

            OptionSheetHolder(option, mainActivityCallbacks)
        })

        // Inserting at index 1 puts the section holder after the first option, giving CUSTOM,
        // section, LATEST, OLDEST.
        options.add(1, SectionSheetHolder(R.dimen.sheetDefaultSectionStartMargin))

        return options
    }

    companion object {
        private const val NAME = "PlaylistPropertySheet"
        private const val KEY_PROPERTY_TYPE = "PROPERTY_TYPE:KEY"
        const val TAG = "PLAY_PRO_SHEET_FRAG"

        /**
         * Because it lives in the companion, one subject serves every instance and outlives any
         * single fragment.
         */
        val playlistSortPropertySelection: PublishSubject<PlaylistSortProperty> = PublishSubject.create()

        /**
         * Packs the property with getExtras and passes the bundle to the other factory.
         */
        fun newInstance(playlistSortProperty: PlaylistSortProperty): PlaylistPropertyTypeSheetFragment {
            return newInstance(getExtras(playlistSortProperty))
        }

        fun newInstance(extras: Bundle? = null): PlaylistPropertyTypeSheetFragment {
            val fragment = PlaylistPropertyTypeSheetFragment()
            fragment.arguments = extras
            return fragment
        }

        /**
         * Stores the enum's name, which onCreate turns back into the constant with valueOf.
         */
        fun getExtras(playlistSortProperty: PlaylistSortProperty): Bundle {
            val extras = Bundle()
            extras.putString(KEY_PROPERTY_TYPE, playlistSortProperty.name)
            return extras
        }
    }


}
