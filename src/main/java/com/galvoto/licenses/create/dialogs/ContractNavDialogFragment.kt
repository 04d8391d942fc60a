/*
 * Runs a multi-screen dialog for creating or editing one contract, and is the host that its child
 * screens reach through CreateContractCallbacks. If the arguments hold a contract id, it loads
 * that contract's form and contents and opens the summary screen; otherwise it starts on the
 * contract type screen. The contract form is held in one field, and the child screens read it and
 * replace it through the callback members. Observers registered in onCreate react to content
 * edits, deliverable changes and the confirm-cancel dialog. The results of save, create and delete
 * go out through static subjects that outside code can subscribe to.
 */
package com.galvoto.licenses.create.dialogs

import android.os.Bundle
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.dialogs.ConfirmCancelDialogFragment
import com.galvoto.forms.enums.FormState
import com.galvoto.forms.extensions.changeNavIconFullScreenWhenIsScrolling
import com.galvoto.fragments.extensions.isUsingNightModeResources
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.getColorWithAlpha
import com.galvoto.global.extensions.setStatusBarColorInt
import com.galvoto.global.models.ColorRGB
import com.galvoto.licenses.R
import com.galvoto.licenses.create.ContractSummaryFragment
import com.galvoto.licenses.create.interfaces.CreateContractCallbacks
import com.galvoto.licenses.create.models.ContractBasicInfoForm
import com.galvoto.licenses.create.models.ContractContentsForm
import com.galvoto.licenses.create.models.ContractDetailsForm
import com.galvoto.licenses.create.models.category.ContractForm
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContentItemData
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.ContractVersion
import com.galvoto.licenses.models.Deliverable
import com.galvoto.licenses.params.ContractStoreParams
import com.galvoto.licenses.stores.ContractContentStore
import com.galvoto.licenses.stores.ContractsStore
import com.galvoto.mainuser.SuperMainUser
import com.galvoto.models.enums.GlobalActions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID
import kotlin.Pair

class ContractNavDialogFragment :
    NavigationDialogFragment(),
    CreateContractCallbacks {

    companion object {
        const val KEY_CATEGORY = "CATEGORY_KEY"
        private const val KEY_CONTRACT_ID = "CONTRACT_ID_KEY"
        const val KEY_TYPE = "TYPE_KEY"

        private const val TAG = "CONTRACT_NAV_FRAG"
        private const val NAME = "ContractNavigationPopup"

        /**
         * These subjects live in the companion, so every instance of this dialog shares them. A
         * PublishSubject does not replay, so a subscriber gets only the events emitted after it
         * subscribes.
         */
        private val onContractUpdated: PublishSubject<String> = PublishSubject.create()
        private val onContractCreated: PublishSubject<String> = PublishSubject.create()
        private val onContractDeleted: PublishSubject<Pair<GlobalActions, String>> = PublishSubject.create()
        private val onContractAttach: PublishSubject<Boolean> = PublishSubject.create()

        fun getOnContractUpdated(): PublishSubject<String> = onContractUpdated
        fun getOnContractCreated(): PublishSubject<String> = onContractCreated
        fun getOnContractDeleted(): PublishSubject<Pair<GlobalActions, String>> = onContractDeleted
        fun getOnContractAttach(): PublishSubject<Boolean> = onContractAttach

        /**
         * The type is stored by its enum name so that onViewCreated can rebuild it with valueOf.
         * The contract id is written only when it is non-null, because getContract treats the
         * presence of that key as the switch between editing and creating.
         */
        fun newInstance(
            type: ContractType,
            contractId: String? = null
        ): ContractNavDialogFragment {
            val fragment = ContractNavDialogFragment()
            val args = Bundle().apply {
                putString(KEY_TYPE, type.name)
                contractId?.let { putString(KEY_CONTRACT_ID, it) }
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The form that provides access to every screen.
     */
    private var contract: ContractForm? = null
    /**
     * Starts as CREATE_NEW and becomes UPDATE only in getContract when a contract id is found. It
     * later decides whether a cancel deletes the draft and whether a save emits an updated or a
     * created event.
     */
    private var formState = FormState.CREATE_NEW
    private val contractsStore = ContractsStore()

    /**
     * The same object is handed to contentStore at construction, and getContents writes its
     * contractId and type before each fetch.
     */
    private var contentParams = ContractStoreParams.build { }
    /**
     * One random id per instance. It tags deliverable updates sent to contentStore, and
     * onSubscribeToContentsUpdate reacts only to async states carrying this id, so updates started
     * by other screens are ignored.
     */
    private var subscriptionCallbackId = UUID.randomUUID().toString()
    private val contentStore = ContractContentStore(contentParams)

    override var category: Category? = null
    override var type: ContractType? = null
    /**
     * Set to false while a deliverables update is in flight. It goes back to true either when the
     * matching async state arrives or when the update fails.
     */
    override var areContentsProperlyFlagged: Boolean? = true
    override var ineligibleAttachmentsCount: Int? = null
    /**
     * A value assigned explicitly wins. While this field is null, the getter falls back to the
     * version in the current form data, and it returns null when there is no form.
     */
    override var version: ContractVersion? = null
        get() = field ?: contract?.contractFormData?.version
    override val tagName: String get() = TAG
    override val propertyName: String get() = NAME


    /**
     * Every observer is registered here, before any view exists, into onCreateCompositeDisposable.
     * When that composite is null, the safe call skips the argument entirely, so the subscription
     * is never created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onContentCancelObserver()
        onUpdateContentsObserver()
        onSubscribeToContentsUpdate()
        addDeliverablesUpdatedObserver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.getString(KEY_TYPE)?.let {
            type = ContractType.valueOf(it)
        }

        setBackgroundResColor(R.color.appFill01BackgroundColor)
        // type must be read from the arguments before getContract, because getContents later
        // builds its params from it and falls back to TRACK when it is null.
        setNumberOfSteps(2)
        // Loads the existing contract when editing, otherwise starts the creation flow.
        getContract()
    }

    /**
     * height is the scroll amount passed in by the base class. Night mode gives white text on a
     * black background and day mode gives the reverse. The title text, the status bar and the
     * toolbar background all take their colour from the same height-based alpha helper.
     */
    override fun updateToolbarWhenIsFullScreenMode(height: Int) {
        val textColor = if (isUsingNightModeResources) ColorRGB(255, 255, 255) else ColorRGB(0, 0, 0)
        val backgroundColor = if (isUsingNightModeResources) ColorRGB(0, 0, 0) else ColorRGB(255, 255, 255)

        toolbarTitleTextView?.let {
            it.setTextColor(
                height.getColorWithAlpha(
                    100,
                    textColor.red,
                    textColor.green,
                    textColor.blue
                )
            )
        }
        dialog?.window?.setStatusBarColorInt(
            height.getColorWithAlpha(
                100,
                backgroundColor.red,
                backgroundColor.green,
                backgroundColor.blue
            )
        )
        toolbarView?.run {
            // The navigation icon switches once the scroll height passes 150. For example, a
            // height of 200 passes true and a height of 150 passes false.
            navigationIcon = changeNavIconFullScreenWhenIsScrolling(
                isLastFragment(),
                height > 150,
                context
            )
            setBackgroundColor(
                height.getColorWithAlpha(
                    100,
                    backgroundColor.red,
                    backgroundColor.green,
                    backgroundColor.blue
                )
            )
        }
    }

    /**
     * The child back stack is popped first. Only when nothing is left to pop does the dialog
     * leave: if a contract form exists, a confirm-cancel dialog appears, flagged true when
     * editing; otherwise the dialog is dismissed straight away. The user's choice in that dialog
     * is handled in onContentCancelObserver.
     */
    override fun onBackPressed() {
        if (!childFragmentManager.popBackStackImmediate()) {
            if (contract != null) {
                showFragment(
                    ConfirmCancelDialogFragment.newInstance(
                        formState == FormState.UPDATE
                    )
                )
            } else {
                dismissNavFragment()
            }
        }
    }

    /**
     * Nav interface method.
     * Sets the contract form.
     */
    override fun setContractForm(contractForm: ContractForm) {
        // Replaces the single form that every form getter below reads. There is no merge with the
        // previous form.
        this.contract = contractForm
    }

    /**
     * Nav interface method.
     * The form the service returned becomes the contract's form.
     */
    override fun addContractFormToCache(contractForm: ContractForm) {
        // Delegates to setContractForm, so a form returned by the service simply replaces the
        // current one.
        setContractForm(contractForm)
    }

    override val looseBack: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Nav interface method.
     * The basic information step is followed by the contract details step.
     */
    override fun nextButtonClick() {
        pushFragmentWithoutStack(ContractDetailsFragment.newInstance(true))
    }

    /**
     * Nav interface method.
     */
    override fun setContractCategory(category: Category) {
        this.category = category
    }

    /**
     * Nav interface method.
     * Returns the contract form.
     */
    override val contractForm: ContractForm?
        get() = this.contract

    /**
     * Nav interface method.
     * Returns the contract detail form.
     */
    override val detailsForm: ContractDetailsForm?
        get() = this.contract?.contractFormData?.detailsForm

    /**
     * Nav interface method.
     * Returns the contract basic info form.
     */
    override val basicForm: ContractBasicInfoForm?
        get() = this.contract?.contractFormData?.informationForm

    /**
     * Nav interface method.
     * Returns the contract contents form.
     */
    override val contentsForm: ContractContentsForm?
        get() = this.contract?.contractFormData?.contentsForm


    /**
     * Nav interface method.
     * Returns the item id from the contract.
     */
    override val itemID: String?
        get() = this.contract?.contractFormData?.contractId

    private fun getContract() {
        // Check if we receive a contract ID through the arguments.
        val contractId = arguments?.getString(KEY_CONTRACT_ID)

        // The contract id's presence alone chooses the edit path. The loader shown here stays up
        // through getContents, which hides it once the contents have arrived.
        if (contractId != null) {
            formState = FormState.UPDATE
            showLoader()

            // Fetch the contract form.
            onCreateCompositeDisposable?.add(
                contractsStore.getInventoryContractForm(contractId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { it ->
                            // buscar los contenidos
                            // navegar hacia la pantalla de edición
                            contract = ContractForm(it.contractFormData)
                            // The category comes from the fetched form data, so it overrides any
                            // category set earlier through setContractCategory.
                            category = it.contractFormData.category

                            if (formState == FormState.UPDATE) {
                                getContents()
                            } else {
                                hideLoader()
                                initFragment(ContractBasicInfoFragment.newInstance(true))
                            }
                        },
                        {
                            // When the load fails, the whole dialog closes after the error toast,
                            // because there is no form to edit.
                            hideLoader()
                            ToastMessageManager.instance.showMessage(
                                context,
                                this.getParentFragment()?.view,
                                ToastMessageBuilderHelper.getErrorMessageBuilder()
                                    .setTitle(
                                        it.getLocalizedMessage(context)
                                    )
                            )
                            dismissNavFragment()
                        }
                    )
            )
        } else {
            formState = FormState.CREATE_NEW
            // Here we load the first screen (contract type).
            initFragment(ContractTypeFragment.newInstance())
        }
    }
    /**
     * Loads the contract's contents and its ineligible attachment count together. With isNewEdit
     * true, which is the first load in edit mode, it opens the summary screen. With false, which
     * is a refresh after an edit, it only emits onContractAttach.
     */
    private fun getContents(isNewEdit: Boolean? = true) {
        // A missing contract id becomes an empty string, and a missing type becomes TRACK.
        contentParams.contractId = this.contract?.contractFormData?.contractId ?: ""
        contentParams.type = type ?: ContractType.TRACK

        // Single.zip waits for both sources and fails if either fails, so the contents and the
        // count are always applied together.
        onCreateCompositeDisposable?.add(
            Single.zip(
                contentStore.fetchDataAsyncSingle(),
                contentStore.countIneligibleAttachments(contentParams.contractId),
                BiFunction<List<ContentItemData>, Long, Pair<List<ContentItemData>, Long>> { contents, count ->
                    Pair(contents, count)
                }
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(

                    {
                        // filtrar en contenidos los inválidos
                        this.contract?.contractFormData?.setContentsForm(ContractContentsForm(
                            it.first.filter { contentItem ->
                                contentItem.isValidToDisplay
                            }
                        ))

                        // The Long count is narrowed with toInt, which keeps only the low 32 bits
                        // of values outside the Int range.
                        ineligibleAttachmentsCount = it.second.toInt()

                        if (isNewEdit == true) {
                            hideLoader()
                            initFragment(ContractSummaryFragment.newInstance())
                        } else {
                            // A refresh does not change screens. Listeners of onContractAttach
                            // learn that the contents form and the count have been replaced.
                            onContractAttach.onNext(true)
                        }
                    },
                    {
                        // This error path also runs for refreshes, so a failed refresh closes the
                        // whole dialog as well.
                        hideLoader()
                        // print error
                        ToastMessageManager.instance.showMessage(
                            context,
                            this.getParentFragment()?.view,
                            ToastMessageBuilderHelper.getErrorMessageBuilder()
                                .setTitle(
                                    it.getLocalizedMessage(context)
                                )
                        )
                        dismissNavFragment()
                    }
                )
        )
    }

    /**
     * Handles the outcome of the confirm-cancel dialog opened by onBackPressed. The source is
     * static on ConfirmCancelDialogFragment, so each live instance of this dialog receives every
     * action.
     */
    private fun onContentCancelObserver() {
        ConfirmCancelDialogFragment.onConfirmCancelAction.addObservable(
            onCreateCompositeDisposable
        ) { confirmCancelAction ->
            when (confirmCancelAction) {
                ConfirmCancelDialogFragment.ConfirmCancelAction.SAVE -> {
                    // Saving dismisses the dialog, through updateContract's default isToDismiss,
                    // once the service call succeeds.
                    updateContract()
                }
                else -> {
                    if (this.formState == FormState.CREATE_NEW) {
                        // When creating, cancelling removes the contract already stored for this
                        // form, so no draft is left behind. When editing, cancelling just closes
                        // the dialog and the stored contract is left untouched.
                        deleteContract()
                    } else {
                        this.dismissNavFragment()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no form is loaded. On success the subscriber does nothing; the refresh
     * that follows arrives through SuperMainUser.asyncFnStateObserver, matched by
     * subscriptionCallbackId.
     */
    private fun handleDeliverablesUpdated(deliverables: List<Deliverable>) {
        val formData = contract?.contractFormData ?: return
        val contractId = formData.contractId

        // Cleared before the request is built, so screens that read the flag see the update as
        // pending right away.
        this.areContentsProperlyFlagged = false

        onCreateCompositeDisposable?.add(
            contentStore.updateContractDeliverables(
                subscriptionCallbackId,
                contractId,
                deliverables
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer { },
                    Consumer { throwable ->
                        this.areContentsProperlyFlagged = true
                        // On failure the flag has already been restored above, and the toast is
                        // attached to this dialog's own view.
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.getErrorMessageBuilder()
                                .setTitle(
                                    throwable.getLocalizedMessage(context)
                                )
                        )
                    }

                )
        )
    }

    /**
     * Handle contract update on service.
     */
    private fun updateContract(isToDismiss: Boolean = true) {
        // A snapshot of the field is taken, so the success handler reports on the form that was
        // actually sent, even if the field is replaced in the meantime. When there is no form,
        // nothing is saved.
        val contract = contract ?: return

        onCreateCompositeDisposable?.add(
            contractsStore.updateContract(contract.contractFormData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer {
                        // No event is emitted when the saved form has no id, but the dialog still
                        // dismisses. formState chooses between the updated and the created
                        // subject.
                        contract.contractFormData.contractId?.let { savedId ->
                            if (formState == FormState.UPDATE) {
                                onContractUpdated.onNext(savedId)
                            } else {
                                onContractCreated.onNext(savedId)
                            }
                        }
                        // On failure only a toast is shown and the dialog stays open, so the user
                        // can try again.
                        if (isToDismiss) {
                            dismissNavFragment()
                        }
                    },
                    Consumer { throwable ->
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.getErrorMessageBuilder()
                                .setTitle(
                                    throwable.getLocalizedMessage(context)
                                )
                        )
                    }
                )
        )
    }

    /**
     * Handle contract deletion on service.
     */
    private fun deleteContract() {
        // When the form has no id, nothing is deleted and the dialog stays open.
        val contractId = itemID ?: return

        onCreateCompositeDisposable?.add(
            contractsStore.deleteContract(contractId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer {
                        // Listeners receive REMOVED paired with the deleted id, and then the
                        // dialog closes.
                        onContractDeleted.onNext(Pair(GlobalActions.REMOVED, contractId))
                        dismissNavFragment()
                    },
                    Consumer { throwable ->
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.getErrorMessageBuilder()
                                .setTitle(
                                    throwable.getLocalizedMessage(context)
                                )
                        )
                    }
                )
        )
    }

    /**
     * Setup for content update.
     */
    private fun onUpdateContentsObserver() {
        // Any contents edit signalled by ContractContentsFragment triggers a refresh with no
        // loader and no screen change.
        onCreateCompositeDisposable?.add(
            ContractContentsFragment.onContentsUpdated
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    getContents(false)
                }
        )
    }

    /**
     * The async state stream is global. The callback id check keeps only the completions of this
     * instance's deliverable updates; each match clears the pending flag and refreshes the
     * contents.
     */
    private fun onSubscribeToContentsUpdate() {
        onCreateCompositeDisposable?.add(
            SuperMainUser.asyncFnStateObserver
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { asyncFnstate ->
                    if (asyncFnstate.callbackId == subscriptionCallbackId) {
                        this.areContentsProperlyFlagged = true
                        getContents(false)
                    }
                }

        )
    }

    /**
     * Deliverable lists emitted by ContractBasicInfoFragment are forwarded to
     * handleDeliverablesUpdated on the main thread.
     */
    private fun addDeliverablesUpdatedObserver() {
        onCreateCompositeDisposable?.add(
            ContractBasicInfoFragment.onDeliverablesUpdated
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { deliverables ->
                    handleDeliverablesUpdated(deliverables)
                }
        )
    }
}
