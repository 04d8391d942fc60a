/*
 * Shows a form that either creates a new contract or loads an existing one for editing, depending
 * on the fragment arguments. onCreate reads the contract id, category and type from the arguments.
 * It switches state to UPDATE when an id is present, and that state then picks the toolbar labels
 * and the store call that requestFormData makes. On success, requestFormData announces new
 * contracts through onContractCreated, gives the form to the parent's callbacks, then calls
 * createForm and handleNewFormData.
 */
package com.galvoto.licenses.create

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.decorations.LineDividerItemDecoration
import com.galvoto.forms.decorations.SectionSpaceItemDecoration
import com.galvoto.forms.enums.FormState
import com.galvoto.forms.inputs.InputFieldHolder
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R
import com.galvoto.licenses.create.interfaces.CreateContractCallbacks
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.stores.ContractsStore
import com.galvoto.views.decorations.CustomSpaceItemDecoration

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

open class CreateContractFragment: FormFragment(), View.OnClickListener {

    override val propertyName = "CreateContractPopup"

    override val tagName = "CREATE_CONTRACT_DIA_FRAG"

    companion object {
        private const val NAME = "CreateContractPopup"
        private const val TAG = "CREATE_CONTRACT_DIA_FRAG"
        const val KEY_CONTRACT_ID = "CONTRACT_ID_KEY"
        val onContractUpdated = PublishSubject.create<String>()
        /**
         * Lives in the companion object, so every instance shares it; it emits the id of each
         * contract created by requestFormData.
         */
        val onContractCreated = PublishSubject.create<String>()
    }

    var contractID: String? = null

    override val formType = FormType.TOP_ACTION_NAME

    var createContractCallbacks: CreateContractCallbacks? = null

    /**
     * Set only when the arguments carry CATEGORY_KEY and TYPE_KEY; in create mode requestFormData
     * reads both, so a missing key throws UninitializedPropertyAccessException there.
     */
    lateinit var category: Category
    lateinit var type: ContractType

    override val hasLoadableFormData = true

    var state = FormState.CREATE_NEW

    override fun getDecorations(): List<RecyclerView.ItemDecoration> {
        return listOf(
                LineDividerItemDecoration(context, R.dimen.discountItemSectionBottomMargin.idToDimen(context)),
                SectionSpaceItemDecoration(R.dimen.defaultFormSectionTopMargin.idToDimen(context), R.dimen.discountItemSectionBottomMargin.idToDimen(context))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val bundle = arguments
        if(bundle != null) {
            contractID = bundle.getString(KEY_CONTRACT_ID)
            // valueOf throws IllegalArgumentException if the stored string matches no enum
            // constant.
            bundle.getString("CATEGORY_KEY")?.let {category = Category.valueOf(it)}
            bundle.getString("TYPE_KEY")?.let {type = ContractType.valueOf(it)}
        }
        // For example, arguments holding CONTRACT_ID_KEY set to "abc" give UPDATE, so the top
        // action shows lb_save and the title lb_edit_contract.
        if(contractID != null) {
            state = FormState.UPDATE
        }
        // Null when the parent fragment does not implement CreateContractCallbacks; the later
        // handoff of the form is then skipped.
        createContractCallbacks = parentFragment as? CreateContractCallbacks
        setTopActionLabelToolbar(if(state == FormState.CREATE_NEW) R.string.lb_create else R.string.lb_save)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<FormFragment>.onViewCreated(view, savedInstanceState)
        val label = when(state) {
            FormState.UPDATE -> R.string.lb_edit_contract.idToString(context)
            else -> R.string.lb_create_contract.idToString(context)
        }
        navigationCallbacks?.setToolbarTitle(label)
        // Adds 16 and 16 spacing only around InputFieldHolder.ViewHolder rows, on top of the
        // decorations from getDecorations.
        fragmentRecyclerView?.addItemDecoration(CustomSpaceItemDecoration(listOf(InputFieldHolder.ViewHolder::class), 16, 16))
    }

    override fun onTopActionPressed(onTopActionAsyncButtonView: TextAsyncButtonView?): Boolean {
        return false
    }

    var contractsStore: ContractsStore = ContractsStore()

    override fun requestFormData() {
        // Copied into a local val so the null check below smart-casts, which a mutable property
        // does not allow.
        val contractId = contractID
        addLoader()
        // With the safe call, the store request is neither built nor subscribed when
        // onCreateCompositeDisposable is null.
        onCreateCompositeDisposable?.add(
                (if(state == FormState.UPDATE && contractId != null) {
                    contractsStore.getInventoryContractForm(contractId)
                } else {
                    contractsStore.createContract(category, type)
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Only a newly created contract is announced; loading an existing one
                            // emits nothing.
                            if(state == FormState.CREATE_NEW) {
                                onContractCreated.onNext(it.id)
                            }
                            createContractCallbacks?.contractForm = it
                            createForm()
                            handleNewFormData(fieldsMap)
                        }, {
                            CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                            // The loader is removed here on failure, after the error message is
                            // shown.
                            removeLoader()
                        }))
    }

    /**
     * Empty hook for subclasses, run after the callbacks receive the form and before
     * handleNewFormData(fieldsMap).
     */
    open fun createForm() {

    }
}
