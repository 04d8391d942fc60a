/*
 * Builds the edit form for a regular-category contract and runs its two server actions, saving and
 * publishing. createForm fills fieldsMap from the shared contract form supplied by
 * createContractCallbacks. Group rows open sub-dialogs through navigationCallbacks. Both actions
 * first check the regular form's required fields and stop with an error message if any are
 * missing. They then send the contract through contractsStore and report the resulting id on
 * onContractUpdated.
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
import com.galvoto.licenses.create.dialogs.ContractOptionalInfoDialogFragment
import com.galvoto.licenses.create.dialogs.ContractPriceDialogFragment
import com.galvoto.licenses.models.Category
import com.galvoto.views.components.LoadingButtonView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CreateContractRegularFragment : CreateContractFragment() {

    companion object {
        private const val TAG = "CREATE_CONTRACT_REG_FRAG"
        /**
         * The contract id is put in the bundle only when non-null, so a new contract has no
         * CONTRACT_ID_KEY entry at all rather than a null one.
         */
        fun newInstance(category: String, type: String, contractId: String? = null): CreateContractRegularFragment {
            return CreateContractRegularFragment().apply {
                val bundle = Bundle()
                bundle.putString("TYPE_KEY", type)
                bundle.putString("CATEGORY_KEY", category)
                contractId?.let {
                    bundle.putString("CONTRACT_ID_KEY", it)
                }
                arguments = bundle
            }
        }
    }

    /**
     * Does nothing if either the callbacks or their contractForm is null. The two section headers
     * use the plain keys 0 and 1, while every other row is keyed by its label's string resource
     * id.
     */
    override fun createForm() {
        createContractCallbacks?.contractForm?.let {
            val form = it.regularForm
            fieldsMap[0] = FormField.SectionField(0)
            fieldsMap[R.string.lb_license_name] = FormField.InputField(form.titleDataInputForm)
            fieldsMap[R.string.txt_active_new_content] = FormField.ToggleField(form.enableDataToggleForm)
            fieldsMap[R.string.lb_publish] = FormField.ConfirmField(form.publishDataButtonForm, ::onPublishContract)
            fieldsMap[1] = FormField.SectionField(1)
            fieldsMap[R.string.lb_price] = FormField.GroupItemField(form.priceGroupForm, ::pushPriceForm)
            fieldsMap[R.string.lb_files_to_deliver] = FormField.GroupItemField(form.filesGroupForm, ::pushFilesForm)
            fieldsMap[R.string.lb_contract_details] = FormField.GroupItemField(form.detailsGroupForm, ::pushDetailsForm)
            fieldsMap[R.string.lb_address] = FormField.GroupItemField(form.addressGroupForm, ::pushAddressForm)
            fieldsMap[R.string.lb_optional_information] = FormField.GroupItemField(form.infoGroupForm, ::pushInfoForm)
        }
    }

    /**
     * Returns false when there is no form or when validation fails. Returns true as soon as the
     * update request is started, so true means the action was accepted, not that the save
     * succeeded. For example, two missing required fields show the missing-fields error and return
     * false without calling the store.
     */
    override fun onTopActionPressed(onTopActionAsyncButtonView: TextAsyncButtonView?): Boolean {
        createContractCallbacks?.contractForm?.let {
            var errorStringId: Int? = null
            if (it.regularForm.missingRequiredFields() > 0) {
                errorStringId = R.string.txt_missing_fields
            }
            errorStringId?.let { stringId ->
                CommonMessagesManager.show(activity, this, stringId, CommonMessagesManager.Type.ERROR)
                return false
            }
            onTopActionAsyncButtonView?.showLoading()
            // The success and error branches both hide the button's loading state. Only success
            // emits the saved contract's id to onContractUpdated.
            val disposable = contractsStore.updateContract(it).observeOn(AndroidSchedulers.mainThread()).subscribe({
                onContractUpdated.onNext(it.id)
                CommonMessagesManager.show(activity, this, R.string.lb_updated_successfully, CommonMessagesManager.Type.SUCCESS)
                onTopActionAsyncButtonView?.hideLoading()
            }, { error: Throwable ->
                CommonMessagesManager.show(activity, this, error.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                onTopActionAsyncButtonView?.hideLoading()
            })
            // Registering the subscription lets the composite dispose of it together with the
            // fragment's other subscriptions.
            onCreateCompositeDisposable?.add(disposable)
            return true
        }

        return false
    }

    /**
     * Uses the same required-field check as the top action, but returns nothing. The caller learns
     * the outcome only through the button's loading state and the messages shown.
     */
    private fun onPublishContract(loadingButton: LoadingButtonView?) {
        createContractCallbacks?.contractForm?.let {
            var errorStringId: Int? = null
            if (it.regularForm.missingRequiredFields() > 0) {
                errorStringId = R.string.txt_missing_fields
            }
            errorStringId?.let { stringId ->
                CommonMessagesManager.show(activity, this, stringId, CommonMessagesManager.Type.ERROR)
                return
            }
            loadingButton?.showLoading()

            // flatMap starts the publish call only after the update succeeds, and it publishes the
            // id returned by that update. A failure in either step goes to the single error
            // handler below.
            val disposable = contractsStore.updateContract(it).flatMap {
                contractsStore.publishContract(it.id)
            }.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        onContractUpdated.onNext(it.id)
                        loadingButton?.hideLoading()
                        // Only a successful publish closes the screen; a failed one keeps the user
                        // on the form.
                        navigationCallbacks?.dismissNavFragment()
                    }, { error ->
                        loadingButton?.hideLoading()
                        CommonMessagesManager.show(activity, this, error.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                    })
            onCreateCompositeDisposable?.add(disposable)
        }
    }

    /**
     * The price, files and details dialogs receive the REGULAR category name. The address and
     * optional-info dialogs are created without arguments.
     */
    private fun pushPriceForm() {
        navigationCallbacks?.pushFragment(ContractPriceDialogFragment.newInstance(Category.REGULAR.name))
    }

    private fun pushFilesForm() {
        navigationCallbacks?.pushFragment(ContractFilesDialogFragment.newInstance(Category.REGULAR.name))
    }

    private fun pushDetailsForm() {
        navigationCallbacks?.pushFragment(ContractDetailsDialogFragment.newInstance(Category.REGULAR.name))
    }

    private fun pushAddressForm() {
        navigationCallbacks?.pushFragment(ContractAddressDialogFragment.newInstance())
    }

    private fun pushInfoForm() {
        navigationCallbacks?.pushFragment(ContractOptionalInfoDialogFragment.newInstance())
    }

}
