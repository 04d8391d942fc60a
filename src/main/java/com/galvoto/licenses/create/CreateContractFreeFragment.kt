/*
 * Builds and submits the form for a free-category contract. createForm fills the inherited
 * fieldsMap with two sections of fields bound to the freeForm part of the shared contract form,
 * and its group rows push sub-dialogs scoped to the FREE category. The top action and the publish
 * button both refuse to proceed while required fields are missing, then save through
 * contractsStore. Publishing chains a publish call onto the save and dismisses the screen on
 * success. Results are observed on the main thread before views are touched, and each subscription
 * is tracked in onCreateCompositeDisposable.
 */
package com.galvoto.licenses.create

import android.os.Bundle
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.licenses.R
import com.galvoto.licenses.create.dialogs.ContractAddressDialogFragment
import com.galvoto.licenses.create.dialogs.ContractDetailsDialogFragment
import com.galvoto.licenses.create.dialogs.ContractFilesDialogFragment
import com.galvoto.licenses.models.Category
import com.galvoto.views.components.LoadingButtonView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CreateContractFreeFragment: CreateContractFragment() {

    override fun createForm() {
        // Without callbacks or a contract form, fieldsMap is left unfilled.
        val form = createContractCallbacks?.contractForm?.freeForm ?: return

        // Section rows use the small integer keys 0 and 1, while every other row is keyed by its
        // label's string resource id, so the same map holds both kinds of key.
        fieldsMap[0] = FormField.SectionField(0)
        fieldsMap[R.string.lb_license_name] = FormField.InputField(form.titleDataInputForm)
        fieldsMap[R.string.txt_active_new_content] = FormField.ToggleField(form.enableDataToggleForm)
        fieldsMap[R.string.lb_publish] = FormField.ConfirmField(form.publishDataButtonForm, this::onPublishContract)

        fieldsMap[1] = FormField.SectionField(1)
        fieldsMap[R.string.lb_files_to_deliver] = FormField.GroupItemField(form.filesGroupForm, this::pushFilesForm)
        fieldsMap[R.string.lb_contract_details] = FormField.GroupItemField(form.detailsGroupForm, this::pushDetailsForm)
        fieldsMap[R.string.lb_address] = FormField.GroupItemField(form.addressGroupForm, this::pushAddressForm)
    }

    /**
     * Returns false when no save starts, either because there is no form or because validation
     * failed. Returns true as soon as the request is subscribed, so true does not mean the save
     * succeeded.
     */
    override fun onTopActionPressed(onTopActionAsyncButtonView: TextAsyncButtonView?): Boolean {
        val form = createContractCallbacks?.contractForm ?: return false
        var error: Int? = null
        when {
            // This is the only check, so error stays null and the save proceeds when the missing
            // count is zero.
            form.freeForm.missingRequiredFields() > 0 -> {
                error = R.string.txt_missing_fields
            }
        }

        if(error != null) {
            CommonMessagesManager.show(
                activity = activity,
                fragment = this,
                message = error,
                type = CommonMessagesManager.Type.ERROR
            )
            return false
        }

        onTopActionAsyncButtonView?.showLoading()
        // Sends the whole contract form, not only freeForm. On success the saved id goes to
        // onContractUpdated. Both the success and failure paths hide the loading state.
        val subscriber= contractsStore.updateContract(form)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onContractUpdated.onNext(it.id)
                CommonMessagesManager.show(
                    activity = activity,
                    fragment = this,
                    message = R.string.lb_updated_successfully,
                    type = CommonMessagesManager.Type.SUCCESS
                )
                onTopActionAsyncButtonView?.hideLoading()
            }, {
                CommonMessagesManager.show(
                    activity = activity,
                    fragment = this,
                    message = it.getLocalizedMessage(context),
                    type = CommonMessagesManager.Type.ERROR
                )
                onTopActionAsyncButtonView?.hideLoading()
            })
        // Because of the safe call, the subscription is not tracked at all when the disposable is
        // null.
        onCreateCompositeDisposable?.add(subscriber)

        return true
    }

    /**
     * Uses the same missing-field check as onTopActionPressed, but reports through the row's
     * loading button instead of the top action.
     */
    private fun onPublishContract(loadingButton: LoadingButtonView?){
        val form = createContractCallbacks?.contractForm ?: return
        var error: Int? = null
        when {
            form.freeForm.missingRequiredFields() > 0 -> {
                error = R.string.txt_missing_fields
            }
        }

        if(error != null) {
            CommonMessagesManager.show(
                    activity = activity,
                    fragment = this,
                    message = error,
                    type = CommonMessagesManager.Type.ERROR
            )
            return
        }

        loadingButton?.showLoading()
        // flatMap starts publishContract only after the update succeeds, using the updated
        // contract's id. A failure in either step reaches the error handler below.
        val subscriber= contractsStore.updateContract(form)
                .flatMap { contractsStore.publishContract(it.id) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onContractUpdated.onNext(it.id)
                    loadingButton?.hideLoading()
                    // The screen closes only after both the save and the publish succeed. On error
                    // the user stays on the form.
                    navigationCallbacks?.dismissNavFragment()
                }, {
                    loadingButton?.hideLoading()
                    CommonMessagesManager.show(
                            activity = activity,
                            fragment = this,
                            message = it.getLocalizedMessage(context),
                            type = CommonMessagesManager.Type.ERROR
                    )
                })
        onCreateCompositeDisposable?.add(subscriber)
    }

    private fun pushFilesForm() {
        // Category.FREE.name is the enum constant's name, passed as a plain string.
        navigationCallbacks?.pushFragment(ContractFilesDialogFragment.newInstance(Category.FREE.name))
    }

    private fun pushDetailsForm() {
        navigationCallbacks?.pushFragment(ContractDetailsDialogFragment.newInstance(Category.FREE.name))
    }

    private fun pushAddressForm() {
        navigationCallbacks?.pushFragment(ContractAddressDialogFragment.newInstance())
    }

    companion object {
        private const val TAG = "CREATE_CONTRACT_FREE_FRAG"

        fun newInstance (
                category: String,
                type: String,
                contractId: String? = null
        ): CreateContractFreeFragment {
            val fragment = CreateContractFreeFragment()
            val args = Bundle()
            args.putString("TYPE_KEY", type)
            args.putString("CATEGORY_KEY", category)
            // CONTRACT_ID_KEY is left out of the arguments entirely when contractId is null.
            contractId?.let { args.putString("CONTRACT_ID_KEY", it) }
            fragment.arguments = args
            return fragment
        }
    }
}
