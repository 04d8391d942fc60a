/*
 * Shows and saves the signed-in user's profile as a form. On load it fetches the full user and the
 * society list together, fills dataProfileForm, and builds an ordered map of form fields keyed by
 * string resource ids. Broadcast receivers set up in onCreate follow the avatar upload and refresh
 * the avatar holder when its state changes. The update button checks the form locally, then checks
 * the IPI number remotely before saving, and pops back on success. dataProfileForm is the state
 * that every path reads or writes; all subscriptions go into onCreateCompositeDisposable except
 * the society selection, which is tied to the view.
 */
package com.galvoto.profile.account

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.files.broadcasts.FileUploadBroadcastReceiver
import com.galvoto.files.broadcasts.HandleFileBroadcastReceiver
import com.galvoto.files.broadcasts.PreparingFileUploadBroadcastReceiver
import com.galvoto.files.services.FileManager
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.notifyFieldHolder
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logE
import com.galvoto.global.helpers.PermissionsUtil
import com.galvoto.models.Placeholder
import com.galvoto.onboarding.publishing.models.ProSociety
import com.galvoto.models.auth.User
import com.galvoto.models.images.FutureAsset
import com.galvoto.profile.ProfileWrapper
import com.galvoto.profile.R
import com.galvoto.profile.account.models.DataProfileForm
import com.galvoto.profile.holders.UploadAvatarHolder
import com.galvoto.sheets.fragments.SelectBoxOptionsSheetFragment
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.BottomSpaceDecorator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class MyInfoFragment : FormFragment() {

    companion object {
        private const val TAG = "MY_INFO_FRAG"
        private const val NAME = "MyInfoScreen"

        fun newInstance(): MyInfoFragment = MyInfoFragment()
    }

    /**
     * Captured in onCreateOptionsMenu so the load-failure path can clear it; while it is still
     * null that clear is skipped.
     */
    private var menu: Menu? = null

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val hasLoadableFormData: Boolean
        get() = true

    override val formType: FormFragment.FormType
        get() = FormFragment.FormType.NORMAL

    override var placeholder: Placeholder = Placeholder().apply {
        drawableRes = R.drawable.ic_placeholder_error_64
        title = R.string.lb_something_went_wrong
    }

    override val mainLayout: Layouts = Layouts.BUTTONS

    private val accountStore = AccountStore()

    /**
     * Holds every field value: loadData refills it, the upload receivers and the society sheet
     * write into it, and onUpdateButtonClick reads it for validation and saving.
     */
    var dataProfileForm = DataProfileForm()

    override fun getDecorations(): List<RecyclerView.ItemDecoration> {
        val sideDecorator = BottomSpaceDecorator(R.dimen.profilePaddingBottom.idToDimen(context))
        return listOf<RecyclerView.ItemDecoration>(sideDecorator)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only broadcasts labelled with lb_upload_avatar touch this form, and progress is only
        // logged. The holder is rebound only when the state differs from the stored one, so
        // repeated broadcasts with the same state cause no refresh.
        fileUploadBroadcastReceiver = FileUploadBroadcastReceiver(
            activity,
            this
        ) { _, labelResource, _, _, progress, state, _ ->

            logD(TAG, "State: ${state?.name}")
            logD(TAG, "Progress: $progress")

            if (labelResource == R.string.lb_upload_avatar) {
                if (state != dataProfileForm.profileDataAvatarForm.state) {
                    dataProfileForm.profileDataAvatarForm.state = state

                    fieldsMap.notifyFieldHolder(
                        adapter,
                        R.string.lb_upload_avatar
                    )
                }
            }
        }

        // Once an avatar upload has an id, this subscribes to that asset's updates; a null id or
        // another label is ignored.
        preparingFileUploadBroadcastReceiver = PreparingFileUploadBroadcastReceiver(
            activity,
            this
        ) { labelResource, uploadId, _ ->
            if (labelResource == R.string.lb_upload_avatar && uploadId != null) {
                val disposable =
                    FileManager.onImageAssetUpdate(uploadId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AvatarUploadConsumer(this), Consumer { error ->
                            dataProfileForm.profileDataAvatarForm.state = FutureAsset.State.ERROR

                            fieldsMap.notifyFieldHolder(
                                adapter,
                                R.string.lb_upload_avatar
                            )

                            ToastMessageManager.instance.showMessage(
                                context,
                                activity?.getCoordinatorLayout(),
                                ToastMessageBuilderHelper.getErrorMessageBuilder()
                                    .setTitle(error.getLocalizedMessage(context))
                            )
                        })

                // Kept in the onCreate-scoped container, so the subscription outlives a recreated
                // view.
                onCreateCompositeDisposable?.add(disposable)
            }
        }

        handleFileBroadcastReceiver = HandleFileBroadcastReceiver(
            activity,
            this
        )

        // Registered in onCreate so permission messages are shown even before the view exists.
        addPermissionsObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainCallbacks?.setNavigationTitle(R.string.lb_profile_informations.idToString(context))

        val topBotPadding = R.dimen.profileTopBotPadding.idToDimen(context)

        val recyclerView = fragmentRecyclerView
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(R.color.appMainBackgroundColor.idToColor(recyclerView.context))

            // Top and bottom padding with clipToPadding false lets list items scroll through the
            // padded area instead of being cut off at it.
            recyclerView.setPadding(
                0,
                topBotPadding,
                0,
                topBotPadding
            )

            val params = recyclerView.layoutParams as? CoordinatorLayout.LayoutParams
            // If the params are not CoordinatorLayout.LayoutParams the safe cast yields null and
            // the existing params are reassigned unchanged.
            recyclerView.layoutParams = params?.updateHeightToMatchParent() ?: recyclerView.layoutParams
            recyclerView.clipToPadding = false
        }

        val buttonsView = fragmentButtonsView
        if (buttonsView != null) {
            buttonsView.changeVisibility(true)

            // Only the primary Update button is used; the secondary one is hidden.
            buttonsView.setPrimaryButton(
                R.string.lb_update.idToString(buttonsView.context),
                true,
                action = this::onUpdateButtonClick
            )

            buttonsView.setSecondaryButtonVisibility(false)
        }

        // Subscribed here, not in onCreate, because its disposable is tied to the view's lifetime.
        addOnProSelectedObservable()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        this.menu = menu
    }

    /**
     * Asset validity is checked first, so an invalid asset reports lb_invalid_asset even when
     * fields are also missing; with a valid asset and, say, 2 missing fields, txt_missing_fields
     * is shown. All items are then rebound so holders can mark their fields, and no request is
     * sent.
     */
    private fun onUpdateButtonClick(loadingButton: LoadingButtonView?) {
        var missingFieldsMessage: Int? = null

        if (!dataProfileForm.isValidAsset()) {
            missingFieldsMessage = R.string.lb_invalid_asset
        } else if (dataProfileForm.missingRequiredFields() > 0) {
            missingFieldsMessage = R.string.txt_missing_fields
        }

        if (missingFieldsMessage != null) {
            ToastMessageManager.instance.showMessage(
                context,
                activity?.getCoordinatorLayout(),
                ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(missingFieldsMessage)
            )

            adapter.notifyItemRangeChanged(0, adapter.currentItems.size)

            loadingButton?.hideLoading()

            return
        }

        // The loading state stays on until either result consumer of validateIpiNumber hides it.
        loadingButton?.showLoading()

        validateIpiNumber(loadingButton)
    }

    private fun validateIpiNumber(loadingButton: LoadingButtonView?) {
        // A false answer throws inside flatMap, which turns into an error of the Single, so
        // saveMember never runs and the error consumer shows the message of the thrown
        // AppExceptions.
        val callback = accountStore.isIPINumberValid(dataProfileForm.ipiDataInputForm.value)
            .flatMap {
                if (!it)
                    throw AppExceptions(
                        -2032,
                        "MyInfoFragment::validateIpiNumber",
                        R.string.error_invalid_ipi_number,
                        "Ipi Number is Invalid"
                    )

                accountStore.saveMember(dataProfileForm)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                logD(TAG, "Success: $it")

                ToastMessageManager.instance.showMessage(
                    context,
                    activity?.getCoordinatorLayout(),
                    ToastMessageBuilderHelper.getSuccessMessageBuilder()
                        .setTitle(R.string.lb_saved_successfully)
                )
                loadingButton?.hideLoading()

                // Items are rebound before leaving so holders reflect the saved values.
                adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
                popToPreviousFragment()
            }, Consumer {
                logE(TAG, "Message: ${it.message}")

                ToastMessageManager.instance.showMessage(
                    context,
                    activity?.getCoordinatorLayout(),
                    ToastMessageBuilderHelper.getErrorMessageBuilder()
                        .setTitle(it.getLocalizedMessage(context))
                )
                loadingButton?.hideLoading()
            })

        onCreateCompositeDisposable?.add(callback)
    }

    override fun requestFormData() {
        // The loader is added before the requests and removed in both consumers.
        addLoader()

        // zip waits for both requests and emits one pair; if either fails, only the error consumer
        // runs and no form is built.
        val userCallback =
            Single.zip(
                accountStore.fetchFullUser(),
                accountStore.fetchProList(),
                BiFunction { user: User, proList: List<ProSociety> -> Pair(user, proList) }
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    fragmentButtonsView?.changeVisibility(true)

                    // The form map is built before the loader is removed and handed to
                    // handleNewFormData.
                    val formFieldLinkedHashMap = loadUserForm(it.first, it.second)
                    removeLoader()
                    handleNewFormData(formFieldLinkedHashMap)
                }, Consumer {
                    logE(TAG, "Error: ${it.message}")

                    // On failure the options menu is cleared and the buttons hidden, so an
                    // unloaded form cannot be updated.
                    showMessage()
                    menu?.clear()
                    removeLoader()

                    fragmentButtonsView?.changeVisibility(false)

                    ToastMessageManager.instance.showMessage(
                        context,
                        activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper.getErrorMessageBuilder()
                            .setTitle(it.getLocalizedMessage(context))
                    )
                })

        onCreateCompositeDisposable?.add(userCallback)
    }

    private fun loadUserForm(
        user: User,
        proSocietyList: List<ProSociety>
    ): Map<Int, FormField<*>> {
        // LinkedHashMap keeps insertion order, so fields appear as avatar, display name, first
        // name, last name, location, biography, then IPI and society when shown. The keys are the
        // ids that notifyFieldHolder later uses to find a holder.
        val map = LinkedHashMap<Int, FormField<*>>()

        // Must run first, because every field below wraps a sub-form of dataProfileForm that
        // loadData fills.
        dataProfileForm.loadData(user, proSocietyList)

        map[R.string.lb_upload_avatar] = FormField.StaticField<UploadAvatarHolder>(
            UploadAvatarHolder(
                activity,
                dataProfileForm.profileDataAvatarForm
            )
        )

        map[R.string.lb_display_name] =
            ProfileWrapper.inputFormField(dataProfileForm.displayNameDataInputForm)
        map[R.string.lb_first_name] =
            ProfileWrapper.inputFormField(dataProfileForm.firstNameDataInputForm)
        map[R.string.lb_last_name] =
            ProfileWrapper.inputFormField(dataProfileForm.lastNameDataInputForm)
        map[R.string.lb_location] =
            ProfileWrapper.inputFormField(dataProfileForm.locationDataInputForm)
        map[R.string.lb_biography] =
            ProfileWrapper.inputFormField(dataProfileForm.biographyDataInputForm)

        // In marketplace mode the IPI and society fields are left out of the map.
        if (!ProfileWrapper.isMarketplace) {
            map[R.string.lb_ipi_number] =
                ProfileWrapper.inputFormField(dataProfileForm.ipiDataInputForm)

            map[R.string.lb_pro] =
                FormField.SelectBoxField<ProSociety>(
                    context,
                    dataProfileForm.proSelectOptionForm,
                    { selectedIndexes, values ->
                        mainCallbacks?.showBottomSheet(
                            SelectBoxOptionsSheetFragment.newInstance(
                                R.string.lb_pro,
                                R.string.lb_pro,
                                values,
                                selectedIndexes
                            )
                        )
                    }
                )
        }

        return map
    }

    private fun addPermissionsObservable() {
        // The stream emits booleans; only true shows the storage-permission notice, and false is
        // ignored.
        val disposable = PermissionsUtil.onShowErrorMessage
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if (it) {
                    ToastMessageManager.instance.showMessage(
                        context,
                        activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper.getInformationMessageBuilder()
                            .setTitle(R.string.txt_storage_permissions_required)
                    )
                }
            })

        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addOnProSelectedObservable() {
        // Each emission is a pair: its second part, the selected indexes, is copied into
        // proSelectOptionForm, and its first part is the field key whose holder is rebound.
        val proCallback = SelectBoxOptionsSheetFragment.onOptionsSelected
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                dataProfileForm.proSelectOptionForm.selectedIndexes = it.second.toMutableList()

                fieldsMap.notifyFieldHolder(
                    adapter,
                    it.first
                )
            })

        onCreateViewCompositeDisposable?.add(proCallback)
    }
}
