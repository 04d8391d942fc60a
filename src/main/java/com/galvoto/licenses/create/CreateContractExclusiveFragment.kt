/*
 * Builds and submits the exclusive-category contract form. createForm fills fieldsMap with two
 * section markers and rows bound to the exclusive sub-form that createContractCallbacks holds;
 * group rows push sub-dialogs onto the navigation stack. The top action saves the contract through
 * contractsStore.updateContract, while the publish row saves, then publishes, then closes the
 * screen. Both paths refuse to start while required fields are missing, emit the contract id on
 * onContractUpdated on success, and add their subscriptions to onCreateCompositeDisposable.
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

class CreateContractExclusiveFragment : CreateContractFragment() {

    companion object {
        private const val TAG = "CREATE_CONTRACT_EXCL_FRAG"

        /**
         * The contract id key is written only when contractId is non-null, so for a new contract
         * the Bundle simply lacks that key.
         */
        fun newInstance(category: String, type: String, contractId: String? = null): CreateContractExclusiveFragment {
            return CreateContractExclusiveFragment().apply {
                arguments = Bundle().apply {
                    putString("TYPE_KEY", type)
                    putString("CATEGORY_KEY", category)
                    contractId?.let { putString("CONTRACT_ID_KEY", it) }
                }
            }
        }
    }

    /**
     * Returns without touching fieldsMap when the callbacks or the contract form are not available
     * yet.
     */
    override fun createForm() {
        val contractForm = createContractCallbacks?.contractForm?.exclusiveForm ?: return

        // Keys mix the plain numbers 0 and 1 for section markers with string resource ids for the
        // rows.
        fieldsMap[0] = FormField.SectionField(0)

        fieldsMap[R.string.lb_license_name] = FormField.InputField(contractForm.titleDataInputForm)
        fieldsMap[R.string.txt_active_new_content] = FormField.ToggleField(contractForm.enableDataToggleForm)
        // Publishing is a confirm row whose handler receives that row's loading button.
        fieldsMap[R.string.lb_publish] = FormField.ConfirmField(contractForm.publishDataButtonForm, ::onPublishContract)

        fieldsMap[1] = FormField.SectionField(1)

        // Each group row pairs a sub-form with the method that opens its dialog.
        fieldsMap[R.string.lb_price] = FormField.GroupItemField(contractForm.priceGroupForm, ::pushPriceForm)
        fieldsMap[R.string.lb_files_to_deliver] = FormField.GroupItemField(contractForm.filesGroupForm, ::pushFilesForm)
        fieldsMap[R.string.lb_contract_details] = FormField.GroupItemField(contractForm.detailsGroupForm, ::pushDetailsForm)
        fieldsMap[R.string.lb_address] = FormField.GroupItemField(contractForm.addressGroupForm, ::pushAddressForm)
        fieldsMap[R.string.lb_optional_information] = FormField.GroupItemField(contractForm.infoGroupForm, ::pushInfoForm)

    }

    /**
     * Returns false without saving when there is no form or any required field is missing, and
     * true as soon as the save is started, before its result arrives.
     */
    override fun onTopActionPressed(onTopActionAsyncButtonView: TextAsyncButtonView?): Boolean {
        val form = createContractCallbacks?.contractForm ?: return false

        if (form.exclusiveForm.missingRequiredFields() > 0) {
            val error = R.string.txt_missing_fields
            CommonMessagesManager.show(activity, this, error, CommonMessagesManager.Type.ERROR)
            return false
        }

        // The spinner is hidden in both the success and the error callback.
        onTopActionAsyncButtonView?.showLoading()

        // Results are observed on the main thread because both callbacks show messages and update
        // the button.
        onCreateCompositeDisposable?.add(contractsStore.updateContract(form)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The id comes from the contract returned by the update, not from the fragment
                    // arguments.
                    onContractUpdated.onNext(it.id)
                    CommonMessagesManager.show(activity, this, R.string.lb_updated_successfully, CommonMessagesManager.Type.SUCCESS)
                    onTopActionAsyncButtonView?.hideLoading()
                }, {
                    CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                    onTopActionAsyncButtonView?.hideLoading()
                })
        )

        return true
    }

    /**
     * Applies the same missing-field guard as the top action but shows no spinner itself; the
     * loading button is only told to hide when the request ends.
     */
    private fun onPublishContract(loadingButton: LoadingButtonView?) {
        val form = createContractCallbacks?.contractForm ?: return

        if (form.exclusiveForm.missingRequiredFields() > 0) {
            val error = R.string.txt_missing_fields
            CommonMessagesManager.show(activity, this, error, CommonMessagesManager.Type.ERROR)
            return
        }

        // Runs publish only after the update succeeds, passing the id the update returned; a
        // failure in either step goes to the single error callback.
        onCreateCompositeDisposable?.add(
                contractsStore.updateContract(form)
                        .flatMap { contractsStore.publishContract(it.id) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            onContractUpdated.onNext(it.id)
                            loadingButton?.hideLoading()
                            // The screen closes only after a successful publish; on failure the
                            // user stays on the form.
                            navigationCallbacks?.dismissNavFragment()
                        }, {
                            loadingButton?.hideLoading()
                            CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                        })
        )

    }

    /**
     * Price, files and details dialogs receive the exclusive category name, while the address and
     * optional info dialogs take no argument.
     */
    private fun pushPriceForm() {
        navigationCallbacks?.pushFragment(ContractPriceDialogFragment.newInstance(Category.EXCLUSIVE.name))
    }

    private fun pushFilesForm() {
        navigationCallbacks?.pushFragment(ContractFilesDialogFragment.newInstance(Category.EXCLUSIVE.name))
    }

    private fun pushDetailsForm() {
        navigationCallbacks?.pushFragment(ContractDetailsDialogFragment.newInstance(Category.EXCLUSIVE.name))
    }

    private fun pushAddressForm() {
        navigationCallbacks?.pushFragment(ContractAddressDialogFragment.newInstance())
    }

    private fun pushInfoForm() {
        navigationCallbacks?.pushFragment(ContractOptionalInfoDialogFragment.newInstance())
    }

}
