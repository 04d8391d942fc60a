/*
 * Builds the onboarding screen where a producer sets default amounts for their licenses and saves
 * them. requestFormData fetches exclusive and non-exclusive licenses, turns them into License
 * models, and fills fieldsMap with a header, one row per license and a confirm button, then passes
 * the map to handleNewFormData on the UI thread. Tapping a row opens
 * EditLicenseAmountDialogFragment, and its onLicenseAmountUpdate stream, subscribed in onCreate,
 * redraws the matching row. The confirm button saves every license's defaultAmount, then sets the
 * onboarding state to SETUP_LICENSES and hands the result to handleOnBoardingState.
 */
package com.galvoto.onboarding.producer

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.api.auth.OnBoardingRequests
import com.galvoto.api.licenses.LicensesRequests
import com.galvoto.api.licenses.request.DefaultAmountRequest
import com.galvoto.api.licenses.response.AmountLicenseResponse
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.models.licenses.License
import com.galvoto.onboarding.R
import com.galvoto.onboarding.holder.ConfirmButtonHolder
import com.galvoto.onboarding.holder.LicenseOnBoardingHolder
import com.galvoto.onboarding.holder.OnBoardingHeaderHolder
import com.galvoto.onboarding.producer.dialogs.EditLicenseAmountDialogFragment
import com.galvoto.views.decorations.CustomSpaceItemDecoration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import nl.komponents.kovenant.functional.map

class OnBoardingLicensesFragment : OnBoardingFragment() {

    override val propertyName = NAME

    override val tagName = TAG

    override val hasLoadableFormData = true

    /**
     * Set only by a successful fetch and read when the confirm button is tapped; if it is still
     * null, the request params are built with neither licenses nor id set.
     */
    var licenses: List<License>? = null

    /**
     * Adds spacing only around the confirm button row, using the same small margin for both
     * values.
     */
    override fun getDecorations(): List<RecyclerView.ItemDecoration> = listOf(
        CustomSpaceItemDecoration(
            listOf(ConfirmButtonHolder.ViewHolder::class),
            R.dimen.snackbarBottomMarginSmall.idToDimen(context),
            R.dimen.snackbarBottomMarginSmall.idToDimen(context)
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is added to onCreateCompositeDisposable, so it is made once per
        // fragment creation rather than each time the form loads.
        addLicenseUpdateObserver()
    }

    override fun requestFormData() {
        addLoader()
        LicensesRequests.getLicenses()
            .map {
                // union yields a Set, so a license equal in both lists is kept once, with
                // non-exclusive licenses first in iteration order.
                val allLicenses = it.nonExclusive union it.exclusive
                return@map allLicenses.toList().map { lic -> License.initWith(lic) }
            }
            .success {
                licenses = it
                fieldsMap[R.string.lb_set_your_licenses] = FormField.StaticField(
                    OnBoardingHeaderHolder(R.string.lb_set_your_licenses, R.string.txt_set_your_licenses_subtitle)
                )

                // Each row is keyed by its license id, which is how the update observer later
                // finds the holder to refresh.
                val list = it.map { license ->
                    fieldsMap[license.id] = FormField.StaticField(
                        LicenseOnBoardingHolder(activity, this, license) {
                            // Opens the edit dialog as a child fragment with whatever value the
                            // row's callback passes in.
                            EditLicenseAmountDialogFragment
                                .newInstance(it)
                                .show(childFragmentManager, "EDIT_AMOUNT_FRAG")
                        }
                    )
                }

                fieldsMap[R.string.lb_save_and_start_uploading_beats] = FormField.StaticField(

                    ConfirmButtonHolder(R.string.lb_save_and_start_uploading_beats.idToString(context), true) { _ ->

                        val params = LicensesRequests.Params.build {
                            // Inside the build block, this is the params builder, so the labelled
                            // this is needed to reach the fragment's licenses field rather than
                            // the builder's.
                            this@OnBoardingLicensesFragment.licenses?.let { list ->
                                this.licenses = DefaultAmountRequest(list.map {
                                    AmountLicenseResponse.Licenses(it.id, it.defaultAmount)
                                })
                                this.id = 0
                            }
                        }

                        // Loading is shown before the save, and both failure paths below close it
                        // through handleLoadingError.
                        navigationCallbacks?.showLoading()

                        LicensesRequests.updateLicensesAmount(params)
                            .success {

                                // The onboarding state advances only after the amounts are saved,
                                // so a failed save never moves the user to the next step.
                                OnBoardingRequests.setState(OnBoardingState.SETUP_LICENSES)
                                    .success {

                                        navigationCallbacks?.handleLoadingSuccess {
                                            // Passes setState's result to handleOnBoardingState,
                                            // which picks the next onboarding step.
                                            handleOnBoardingState(it)
                                        }

                                    }
                                    .fail {
                                        navigationCallbacks?.handleLoadingError {
                                            // Promise callbacks may run off the main thread, so
                                            // the error message is posted to the UI thread.
                                            activity?.runOnUiThread {
                                                CommonMessagesManager.show(
                                                    activity,
                                                    this,
                                                    it.getLocalizedMessage(context),
                                                    CommonMessagesManager.Type.ERROR
                                                )
                                            }
                                        }
                                    }
                            }
                            .fail {
                                navigationCallbacks?.handleLoadingError {
                                    activity?.runOnUiThread {
                                        CommonMessagesManager.show(
                                            activity,
                                            this,
                                            it.getLocalizedMessage(context),
                                            CommonMessagesManager.Type.ERROR
                                        )
                                    }
                                }
                            }


                    }
                )

                // The map is built on the callback thread, but rendering it must happen on the UI
                // thread.
                activity?.runOnUiThread {
                    handleNewFormData(fieldsMap)
                }
            }
            .fail {
                activity?.runOnUiThread {
                    // On failure the map is still rendered as it stands before the error is shown.
                    handleNewFormData(fieldsMap)
                    CommonMessagesManager.show(
                        activity,
                        this,
                        it.getLocalizedMessage(context),
                        CommonMessagesManager.Type.ERROR
                    )
                }
            }
    }

    /**
     * Listen to the updates of the license update and notify the recycler view of the changes.
     */
    private fun addLicenseUpdateObserver() {
        // Work is subscribed on io, but results are observed on the main thread because adapter
        // notifications must run there.
        EditLicenseAmountDialogFragment.onLicenseAmountUpdate
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { license ->
                val fieldHolder = fieldsMap.getFieldHolder(license.id) as LicenseOnBoardingHolder? ?: return@subscribe
                // Redraws only the edited row, found through its global position in the adapter.
                adapter.notifyItemChanged(adapter.getGlobalPositionOf(fieldHolder))
            }.also {
                onCreateCompositeDisposable?.add(it)
            }
    }

    companion object {
        private const val TAG = "LICENSE_ONBOAR_FRAG"
        private const val NAME = "OnboardingLicensesScreen"



        fun newInstance() = OnBoardingLicensesFragment()
    }
}
