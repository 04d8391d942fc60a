package com.galvoto.onboarding.distribution.fragments

import android.os.Bundle
import android.view.View
import com.galvoto.dialogs.NavigationDialogFragment
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Hosts a distribution screen in its own navigation dialog, for screens opened where no navigation
 * dialog holds them (SPOTIFY: the Spotify artist search).
 */
class DistributionNavDialogFragment : NavigationDialogFragment() {

    enum class DistributionNavType { SPOTIFY }

    override val tagName: String = TAG
    override val propertyName: String = NAME

    companion object {
        private const val TAG = "DIST_NAV_DIALOG_FRAG"
        private const val NAME = "DistributionNavigationPopup"
        private const val KEY_NAV_TYPE = "NAV_TYPE_KEY"

        /**
         * Asks for the distribution releases list once the artist profile is ready.
         */
        val onOpenReleasesList: PublishSubject<Boolean> = PublishSubject.create()

        fun newInstance(type: DistributionNavType) = DistributionNavDialogFragment().apply {
            arguments = Bundle().apply { putString(KEY_NAV_TYPE, type.name) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (arguments?.getString(KEY_NAV_TYPE)?.let { DistributionNavType.valueOf(it) }) {
            DistributionNavType.SPOTIFY -> initFragment(SearchSpotifyUserDialogFragment.newInstance())
            null -> Unit
        }
    }
}
