/*
 * Shows a menu of three large options (tracks, albums and sound kits), each of which pushes a
 * ContractsListFragment opened for the matching ContractType. The screen title and the screen
 * pushes both go through mainCallbacks. When mainCallbacks is null, the title is not set and
 * tapping an option does nothing.
 */
package com.galvoto.licenses.list

import android.os.Bundle
import android.view.View
import com.galvoto.fragments.SuperMenuFragment
import com.galvoto.licenses.R
import com.galvoto.licenses.models.ContractType
import com.galvoto.models.menus.Option
import com.galvoto.views.holders.BigOptionHolder

class ContractsMenuFragment : SuperMenuFragment() {
    companion object {
        private const val TAG  = "CONTRACTS_MENU_FRAG"
        private const val NAME = "ContractsMenuScreen"

        /**
         * Takes no arguments and sets up nothing in apply, so the result is the same as calling
         * the constructor directly.
         */
        fun newInstance(): ContractsMenuFragment {
            ContractsMenuFragment().apply {
                return this
            }
        }
    }

    /**
     * Returns the companion's TAG constant. propertyName below returns NAME in the same way.
     */
    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set only after super.onViewCreated has run.
        mainCallbacks?.setNavigationTitle(getString(R.string.lb_contracts))
    }

    override fun loadOptions() {
        adapter.apply {
            // Clearing the adapter first means a repeated call rebuilds the three rows instead of
            // adding duplicates.
            clear()
            // The tracks row comes first. Its action creates a new list fragment for
            // ContractType.TRACK on every tap.
            addItem(
                BigOptionHolder(
                    Option(
                        startIconRes = R.drawable.ic_music_note_01_line_24,
                        titleRes = R.string.lb_tracks,
                        action = {
                            mainCallbacks?.pushFragment(ContractsListFragment.newInstance(ContractType.TRACK))
                        }
                    )
                )
            )
            addItem(
                BigOptionHolder(
                    Option(
                        startIconRes = R.drawable.ic_disk_02_line_24,
                        titleRes = R.string.lb_albums,
                        action = {
                            mainCallbacks?.pushFragment(ContractsListFragment.newInstance(ContractType.ALBUM))
                        }
                    )
                )
            )
            addItem(
                BigOptionHolder(
                    Option(
                        startIconRes = R.drawable.ic_sound_kit_line_24,
                        titleRes = R.string.lb_sound_kits,
                        action = {
                            mainCallbacks?.pushFragment(ContractsListFragment.newInstance(ContractType.SOUND_KIT))
                        }
                    )
                )
            )
        }
    }
}
