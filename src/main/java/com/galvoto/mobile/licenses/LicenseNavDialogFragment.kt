/*
 * Builds the navigation dialog for licenses, choosing its opening screen through the argument
 * bundle. Each public factory gets a bundle from the target screen's own getBundle, adds a
 * KEY_STATE entry naming an InitState, and hands it to newInstance(bundle), which sets it as the
 * fragment's arguments. Media or a media id lead to SELECT_LICENSE, while a license with a
 * musician leads to SEE_CONTRACT.
 */
package com.galvoto.mobile.licenses

import android.os.Bundle
import com.galvoto.licenses.models.Contract
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.mobile.R
import com.galvoto.mobile.contract.ContractPreviewDialogFragment
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.negotiations.NegotiationNavDialogFragment
import com.galvoto.models.Musician

class LicenseNavDialogFragment : NegotiationNavDialogFragment() {

    override val propertyName: String
        get() = NAME

    override var isPrivate = false

    override var defaultRootIconRes = R.drawable.ic_close_24

    override val tagName: String
        get() = TAG

    companion object {
        private const val TAG = "LICENSE_NAV_FRAG"
        const val NAME = "LicensesNavigationPopup"

        /**
         * Opens on license selection for an already loaded Media object.
         */
        fun newInstance(media: Media) = newInstance(getSelectedLicense(media))

        /**
         * queryId and position are optional and are passed unchanged to
         * SelectLicenseFragment.getBundle.
         */
        fun newInstance(mediaId: String, queryId: String? = null, position: Long? = null) = newInstance(
            getSelectedLicense(mediaId, queryId, position)
        )

        /**
         * Opens straight on the contract preview, keyed by the idV2 values of the license and
         * musician; the license's contract and the media may be null.
         */
        fun newInstance(license: SimpleLicense, musician: Musician, media: Media?) = newInstance(
            getContract(license.idV2, license.contract, musician.idV2, media)
        )

        /**
         * Every other factory ends here, so the arguments are set once on a fresh instance before
         * it is shown.
         */
        fun newInstance(bundle: Bundle): LicenseNavDialogFragment {
            return LicenseNavDialogFragment().apply {
                arguments = bundle
            }
        }

        private fun getSelectedLicense(media: Media): Bundle {
            // The state is put after getBundle has filled the bundle, so it replaces any KEY_STATE
            // value already there; apply returns that same bundle.
            return SelectLicenseFragment.getBundle(media).apply {
                putString(
                    KEY_STATE,
                    InitState.SELECT_LICENSE.value
                )
            }
        }

        private fun getSelectedLicense(mediaId: String, queryId: String?, position: Long?): Bundle {
            return SelectLicenseFragment.getBundle(mediaId, queryId, position).apply {
                putString(
                    KEY_STATE,
                    InitState.SELECT_LICENSE.value
                )
            }
        }

        private fun getContract(
            licenseId: Int,
            licenseContract: Contract?,
            musicianId: Int,
            media: Media?
        ): Bundle {
            // Same pattern as license selection, but tagged SEE_CONTRACT so the dialog starts on
            // the contract preview.
            return ContractPreviewDialogFragment.getBundle(
                licenseId,
                licenseContract,
                musicianId,
                media
            ).apply { putString(KEY_STATE, InitState.SEE_CONTRACT.value) }
        }

    }
}
