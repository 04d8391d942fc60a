/*
 * Shows a read-only summary of the contract being created, built as a list of adapter holders from
 * the form data that the parent fragment exposes through CreateContractCallbacks. Each onResume
 * clears the adapter and rebuilds basic info, contract details and, except for sound kits, the
 * attachments section, in that order. Title rows push the matching edit fragment, so returning
 * from an edit resumes this screen and refreshes it. The attachments section is also rebuilt on
 * its own whenever ContractNavDialogFragment emits an attach event, removing only its own holders
 * first. The publish button may ask for confirmation, then saves the contract through
 * ContractsStore and publishes it.
 */
package com.galvoto.licenses.create

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.dialogs.interfaces.StepperCallbacks
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.dialogs.ConfirmCancelDialogFragment
import com.galvoto.forms.sections.TitleFieldHolder
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.capitalizeWords
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.getPercentageString
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R
import com.galvoto.licenses.create.dialogs.ContractAllContentsFragment
import com.galvoto.licenses.create.dialogs.ContractBasicInfoFragment
import com.galvoto.licenses.create.dialogs.ContractContentsFragment
import com.galvoto.licenses.create.dialogs.ContractDetailsFragment
import com.galvoto.licenses.create.dialogs.ContractNavDialogFragment
import com.galvoto.licenses.create.holders.ContractDetailsItemHolder
import com.galvoto.licenses.create.interfaces.CreateContractCallbacks
import com.galvoto.licenses.extensions.getAudioStreamsLabel
import com.galvoto.licenses.extensions.getCopiesLabel
import com.galvoto.licenses.extensions.getFreeDownloadsLabel
import com.galvoto.licenses.extensions.getMonetizedMusicVideoStreamsLabel
import com.galvoto.licenses.extensions.getMonetizedVideoStreamsLabel
import com.galvoto.licenses.extensions.getMusicVideoStreamsLabel
import com.galvoto.licenses.extensions.getNumberOfPerformancesLabel
import com.galvoto.licenses.extensions.getNumberOfRadioStationsLabel
import com.galvoto.licenses.extensions.getVideoStreamsLabel
import com.galvoto.licenses.holders.ContractContentItemHolder
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.ContractVersion
import com.galvoto.licenses.stores.ContractsStore
import com.galvoto.models.contracts.ConfirmPublishType
import com.galvoto.models.done.DoneFragmentData
import com.galvoto.models.forms.LabelData
import com.galvoto.models.player.AssetsQueue
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.figma.list.holders.DisplayListExtraSmallHolder
import com.galvoto.views.components.figma.list.models.DisplayListModelData
import com.galvoto.views.decorations.BottomSpaceDecorator
import com.galvoto.views.decorations.ItemSingleLineSeparatorDecorator
import com.galvoto.views.extensions.MaterialAlertDialogBuilderHelper
import com.galvoto.views.holders.details.DetailsBadgeListHolder
import com.galvoto.views.holders.details.DetailsViewMoreHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Also acts as QueueCallbacks for the attached content rows, which receive this fragment so
 * tapping play can build a queue from the attached contents.
 */
class ContractSummaryFragment : FormFragment(), QueueCallbacks {

	override val tagName = TAG
	override val propertyName = NAME
	override val mainLayout = Layouts.BUTTONS
	override val formType = FormType.TOP_ACTION_NAME
	override var topActionLabelToolbar = R.string.lb_save_draft

	/**
	 * The separator decorator is given the title view holder classes in holders, and the bottom
	 * space uses the buttons padding dimension so the last row can scroll clear of the bottom
	 * button bar.
	 */
	override fun getDecorations(): List<RecyclerView.ItemDecoration> {
		return listOf(
				ItemSingleLineSeparatorDecorator(context, holders, true),
				BottomSpaceDecorator(R.dimen.fragmentButtonsPadding.idToDimen(context))
		)
	}

	private var callbacks: CreateContractCallbacks? = null
	private var stepperCallbacks: StepperCallbacks? = null
	/**
	 * View holder classes handed to the separator decorator in getDecorations.
	 */
	private val holders = listOf(TitleFieldHolder.ViewHolder::class)
	/**
	 * A fresh store per fragment instance; here it is used only by the save-then-publish chain in
	 * handleContractPublishing.
	 */
	private var store: ContractsStore = ContractsStore()
	var doneFragmentData = DoneFragmentData(R.string.lb_contract_published_successfully, R.string.empty)

	override fun onCreate(savedInstanceState: Bundle?) {
		// Assigned before super.onCreate. If the parent does not implement StepperCallbacks this
		// is null and every hideStepper call is skipped.
		stepperCallbacks = parentFragment as? StepperCallbacks
		super.onCreate(savedInstanceState)
		// Null when the parent does not implement CreateContractCallbacks; every section builder
		// then returns without adding rows, and publishing does nothing.
		callbacks = parentFragment as? CreateContractCallbacks
		stepperCallbacks?.hideStepper()
		// Subscribed in onCreate rather than in a view callback, so attach events are tied to
		// onCreateCompositeDisposable and not to the view's lifetime.
		addOnContractAttachObservable()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		navigationCallbacks?.let {
			// Clears menu items left on the shared toolbar by earlier steps before the title is
			// set.
			it.toolbar?.menu?.clear()
			it.setToolbarTitle(R.string.lb_contract_summary.idToString(context))
		}
		fragmentButtonsView?.let {
			it.visibility = View.VISIBLE
			// The primary button calls publishContract, which may show a confirmation dialog
			// before anything is sent.
			it.setPrimaryButton(R.string.lb_publish.idToString(it.context), true, action = ::publishContract)
			it.setBackgroundViewColor(R.color.appFill01BackgroundColor)
			it.setSecondaryButtonVisibility(false)
		}
		// The stepper is hidden a second time once the view exists, in addition to the call in
		// onCreate.
		stepperCallbacks?.hideStepper()
	}

	override fun onResume() {
		super.onResume()
		// Rebuilding on every resume makes changes made in pushed edit fragments appear when the
		// user comes back.
		setScreen()
	}

	/**
	 * When this is the last fragment in the stack, a confirm-cancel dialog opens and is told
	 * whether the contract is already published, treated as false when the form is unavailable;
	 * otherwise the fragment just pops back.
	 */
	override fun onClick(v: View?) {
		val contractFormData = callbacks?.contractForm?.contractFormData
		navigationCallbacks?.let {
			if (it.isLastFragment) {
				it.showFragment(ConfirmCancelDialogFragment.newInstance(contractFormData?.isPublished ?: false))
			} else {
				it.popFragment()
			}
		}
	}

	/**
	 * A queue is built only for a playable with non-zero duration and a non-empty URL, and it
	 * holds only the attached contents that have a URL. If the form chain is null, null is
	 * returned without the toast. Any other playable, for example one whose durationMillis is 0,
	 * shows the "not available" toast and returns null.
	 */
	override fun getQueue(selectedPlayable: Playable?): Queue? {
		if (selectedPlayable != null && selectedPlayable.durationMillis != 0L && selectedPlayable.urlToPlay.isNotEmpty()) {
			val contents = callbacks?.contractForm?.contractFormData?.contentsForm?.contents?.filter {
				it.urlToPlay.isNotEmpty()
			}
			return contents?.let {
				AssetsQueue(selectedPlayable, contents)
			}
		}
		ToastMessageManager.instance.showMessage(
				context,
				activity?.getCoordinatorLayout(),
				ToastMessageBuilderHelper.getInformationMessageBuilder()
						.setTitle(R.string.txt_audio_file_not_available)
		)
		return null
	}

	private fun setScreen() {
		callbacks?.contractForm?.contractFormData?.let { contractFormData ->
			contractFormData.informationForm?.initBasicForm(context)
			// Clearing first stops repeated resumes from appending a second copy of every section.
			adapter.clear()
			addBasicInfo()
			addContractDetails()

			// Sound kits get no attachments section. With a null type the section is still built,
			// but addContractAttachments then returns after removing any old attachment rows.
			if (contractFormData.type != ContractType.SOUND_KIT) {
				addContractAttachments()
			}
		}
	}

	/**
	 * The checks run in order, so when contents are still not flagged and there are also
	 * ineligible attachments, only the PROCESSING dialog appears. A null flag and a null count
	 * both go straight to publishing.
	 */
	private fun publishContract(loadingButton: LoadingButtonView) {
		if (callbacks?.areContentsProperlyFlagged == false) {
			MaterialAlertDialogBuilderHelper.showConfirmPublishContractDialog(context, ConfirmPublishType.PROCESSING) { _, _ ->
				handleContractPublishing()
			}
		} else if ((callbacks?.ineligibleAttachmentsCount ?: 0) > 0) {
			MaterialAlertDialogBuilderHelper.showConfirmPublishContractDialog(context, ConfirmPublishType.CONFLICTS) { _, _ ->
				handleContractPublishing()
			}
		} else {
			handleContractPublishing()
		}
	}

	/**
	 * Requires both the form data and the primary button; without either, nothing is sent and no
	 * loading state is shown.
	 */
	private fun handleContractPublishing() {
		val contractFormData = callbacks?.contractForm?.contractFormData ?: return
		val button = fragmentButtonsView?.binding?.fragmentPrimaryButton ?: return
		button.showLoading()

		// The publish call uses the contract id from the update response, not from the local form,
		// so publishing always follows a successful save. Results come back on the main thread,
		// and the loading spinner is hidden on both success and error; errors are shown as a toast
		// on the parent view. The disposable joins onCreateCompositeDisposable so it is disposed
		// with the fragment.
		val disposable = store.updateContract(contractFormData)
				.flatMap { store.publishContract(it.contractFormData.contractId) }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						{
							button.hideLoading()
						},
						{
							button.hideLoading()
							ToastMessageManager.instance.showMessage(
									context,
									parentFragment?.view,
									ToastMessageBuilderHelper.getErrorMessageBuilder()
											.setTitle(it.getLocalizedMessage(context))
							)
						})
		onCreateCompositeDisposable?.add(disposable)
	}

	/**
	 * Nothing is added when the form or its category is missing. The title row opens the basic
	 * info editor.
	 */
	private fun addBasicInfo() {
		val contractForm = callbacks?.contractForm ?: return
		val category = contractForm.contractFormData.category ?: return
		context?.let { ctx ->
			adapter.addItem(
					TitleFieldHolder(
							R.string.lb_basic_information,
							contractForm.basicTitleFieldForm
					) {
						navigationCallbacks?.pushFragment(ContractBasicInfoFragment.newInstance())
					}
			)
			// Free contracts build their info rows with a context, while the other categories use
			// data the form already prepared; a null result from either adds no details row.
			if (category != Category.FREE) {
				contractForm.normalContractBasicInfoData?.let { ContractDetailsItemHolder(it) }?.let { dp ->
					adapter.addItem(dp)
				}
			} else {
				contractForm.getFreeContractBasicInfoData(ctx)?.let { dp ->
					adapter.addItem(ContractDetailsItemHolder(dp))
				}
			}
		}
	}

	/**
	 * The early return inside let leaves the whole method, so a null category adds no title
	 * either.
	 */
	private fun addContractDetails() {
		callbacks?.contractForm?.let { contractForm ->
			val category = contractForm.contractFormData.category ?: return
			adapter.addItem(
					TitleFieldHolder(
							R.string.lb_contract_details,
							contractForm.contractDetailsTitleFieldForm
					) {
						navigationCallbacks?.pushFragment(ContractDetailsFragment.newInstance())
					}
			)
			// Territory rows are added for every category before the category-specific sections.
			addTerritory()

			// Category decides the sections: EXCLUSIVE shows royalties only, FREE shows
			// distribution only, and every other category shows distribution plus the music video,
			// live performance and radio sections.
			when (category) {
				Category.EXCLUSIVE -> {
					addRoyaltiesHolders()
				}
				Category.FREE -> {
					addDistributionHolders()
				}
				else -> {
					addDistributionHolders()
					addRegularFormDetailsHolders()
				}
			}
		}
	}

	/**
	 * Old attachment rows are removed first, so an attach event replaces the section instead of
	 * duplicating it.
	 */
	private fun addContractAttachments() {
		clearAttachContracts()
		val contractForm = callbacks?.contractForm ?: return
		val contentsForm = contractForm.contractFormData.contentsForm ?: return
		context?.let { ctx ->
			val type = contractForm.contractFormData.type ?: return
			contentsForm.contents.let { contents ->
				adapter.addItem(
						TitleFieldHolder(
								contractForm.contentTitleFieldRes,
								contractForm.getAttachContentsTitleField(
										ctx,
										callbacks?.areContentsProperlyFlagged == false,
										callbacks?.ineligibleAttachmentsCount
								)) {
							// The contents editor opens only when contents are confirmed as
							// properly flagged; a false or unknown flag shows a "processing
							// eligibility" toast instead.
							if (callbacks?.areContentsProperlyFlagged == true) {
								navigationCallbacks?.pushFragment(ContractContentsFragment.newInstance())
							} else {
								ToastMessageManager.instance.showMessage(
										ctx,
										parentFragment?.view,
										ToastMessageBuilderHelper.getInformationMessageBuilder()
												.setTitle(R.string.txt_processing_items_eligibility)
								)
							}
						}
				)

				if (contents.isNotEmpty()) {
					// At most five content rows are shown. The boolean is true for every type
					// except TRACK, and each row gets its own RxDisposer bound to the fragment
					// lifecycle.
					contents.take(5).forEach { data ->
						adapter.addItem(ContractContentItemHolder(
								activity,
								data,
								type != ContractType.TRACK,
								this,
								RxDisposer().also { it.bind(lifecycle) },
						))
					}

					// For example, seven contents give five rows plus a view-more row that opens
					// the full list.
					if (contents.size > 5) {
						adapter.addItem(
								DetailsViewMoreHolder(
										LabelData(contentsForm.getViewMoreLabel(type))
								) {
									showAllContents(it)
								}
						)
					}
				} else {
					// The empty placeholder uses lb_create_contract as its id, which is what
					// clearAttachContracts matches to remove it later.
					adapter.addItem(
							DisplayListExtraSmallHolder(
									DisplayListModelData(
											R.string.lb_create_contract,
											LabelData(null, contentsForm.getEmptyListTitleMessage(ctx, type)),
											LabelData(null, contentsForm.getEmptyListSubtitleMessage(ctx, type))
									)
							)
					)
				}
			}
		}
	}

	/**
	 * Removes the attachments title row, matched by its content title resource id, and the empty
	 * placeholder, matched by the lb_create_contract id. It then removes every view-more row and
	 * content row by layout id; in this fragment only the attachments section adds those types.
	 */
	private fun clearAttachContracts() {
		callbacks?.contractForm?.also { contractForm ->
			val contentTitleFieldRes = contractForm.contentTitleFieldRes
			adapter.currentItems.filterIsInstance<TitleFieldHolder>().apply {
				find {
					contentTitleFieldRes == it.model.id
				}
			}

			adapter.currentItems
					?.filterIsInstance<TitleFieldHolder>()
					?.find { it.model.id == contentTitleFieldRes }
					?.also { titleHolder -> adapter.removeItem(adapter.getGlobalPositionOf(titleHolder)) }

			val createContractsPlaceholder = R.string.lb_create_contract
			adapter.currentItems
					?.filterIsInstance<DisplayListExtraSmallHolder<*>>()
					?.find { (it.model as? DisplayListModelData)?.id == createContractsPlaceholder }
					?.also { adapter.removeItem(adapter.getGlobalPositionOf(it)) }

			adapter.removeItemsOfType(DetailsViewMoreHolder.LAYOUT_ID, ContractContentItemHolder.LAYOUT_ID)
		}
	}

	private fun addOnContractAttachObservable() {
		// Each emission rebuilds the attachments section in place of the old one.
		ContractNavDialogFragment.getOnContractAttach().addObservable(onCreateCompositeDisposable) {
			addContractAttachments()
		}
	}

	/**
	 * Adds a territory header with country and state rows, and adds nothing when detailsForm is
	 * null.
	 */
	private fun addTerritory() {
		callbacks?.contractForm?.contractFormData?.detailsForm?.let { detailsForm ->
			adapter.addItem(DetailsBadgeListHolder(LabelData(R.string.lb_territory), mutableListOf()))
			adapter.addItem(
					DisplayListExtraSmallHolder(
							DisplayListModelData(
									labelData = LabelData(R.string.txt_territory_country),
									arrowData = LabelData(null,
											detailsForm.countryDataSelectItemForm.selected.firstOrNull()?.getLabel(context)
													?: detailsForm.country?.name?.capitalizeWords()
									)
							)
					)
			)
			adapter.addItem(
					DisplayListExtraSmallHolder(
							DisplayListModelData(
									labelData = LabelData(R.string.txt_territory_state_or_province),
									arrowData = LabelData(null, detailsForm.stateDataInputForm.sanitizedValue)
							)
					)
			)
		}
	}

	/**
	 * Adds a royalties header and percentage rows, and returns early when version is null. CURRENT
	 * shows one percentage of licensee net receipts; any other version shows three publishing
	 * percentages. valueOrZero makes an empty input show as a zero percentage.
	 */
	private fun addRoyaltiesHolders() {
		callbacks?.contractForm?.contractFormData?.also { contractFormData ->
			val version = contractFormData.version ?: return
			contractFormData.detailsForm?.also { detailsForm ->
				adapter.addItem(DetailsBadgeListHolder(LabelData(R.string.lb_royalties), mutableListOf()))

				when (version) {
					ContractVersion.CURRENT -> {
						adapter.addItem(
								DisplayListExtraSmallHolder(
										DisplayListModelData(
												labelData = LabelData(R.string.lb_percentage_of_licensee_net_receipts),
												arrowData = LabelData(null, detailsForm.royaltyAmountDataInputForm.valueOrZero.getPercentageString())
										)
								)
						)
					}
					else -> {
						adapter.addItem(
								DisplayListExtraSmallHolder(
										DisplayListModelData(
												labelData = LabelData(R.string.lb_beats_publishing_percentage),
												arrowData = LabelData(null, detailsForm.percentBeatsDataInputForm.valueOrZero.getPercentageString())
										)
								)
						)
						adapter.addItem(
								DisplayListExtraSmallHolder(
										DisplayListModelData(
												labelData = LabelData(R.string.lb_beats_with_hook_publishing_percentage),
												arrowData = LabelData(null, detailsForm.percentWithHookDataInputForm.valueOrZero.getPercentageString())
										)
								)
						)
						adapter.addItem(
								DisplayListExtraSmallHolder(
										DisplayListModelData(
												labelData = LabelData(R.string.lb_top_lines_and_vocals_publishing_percentage),
												arrowData = LabelData(null, detailsForm.percentOtherDataInputForm.valueOrZero.getPercentageString())
										)
								)
						)
					}
				}
			}
		}
	}

	/**
	 * Term years is always shown. Copies, audio streams and free downloads appear only for
	 * REGULAR, so FREE contracts show term years alone.
	 */
	private fun addDistributionHolders() {
		callbacks?.contractForm?.contractFormData?.also { contractFormData ->
			val category = contractFormData.category ?: return
			contractFormData.detailsForm?.also { detailsForm ->
				context?.let { ctx ->
					adapter.addItem(DetailsBadgeListHolder(LabelData(R.string.lb_distribution), mutableListOf()))

					adapter.addItem(
							DisplayListExtraSmallHolder(
									DisplayListModelData(
											labelData = LabelData(R.string.lb_term_years),
											arrowData = LabelData(null, detailsForm.termYearsDataInputForm.sanitizedValue)
									)
							)
					)

					if (category == Category.REGULAR) {
						adapter.addItem(
								DisplayListExtraSmallHolder(
										DisplayListModelData(
												labelData = LabelData(R.string.txt_distribution_copies),
												arrowData = LabelData(null, detailsForm.getCopiesLabel(ctx))
										)
								)
						)

						adapter.addItem(
								DisplayListExtraSmallHolder(
										DisplayListModelData(
												labelData = LabelData(R.string.txt_audio_streams),
												arrowData = LabelData(null, detailsForm.getAudioStreamsLabel(ctx))
										)
								)
						)

						adapter.addItem(
								DisplayListExtraSmallHolder(
										DisplayListModelData(
												labelData = LabelData(R.string.txt_free_downloads),
												arrowData = LabelData(null, detailsForm.getFreeDownloadsLabel(ctx))
										)
								)
						)
					}
				}
			}
		}
	}

	/**
	 * Adds nothing when detailsForm, version or type is null, or when there is no context.
	 */
	private fun addRegularFormDetailsHolders() {
		callbacks?.contractForm?.contractFormData?.let { contractFormData ->
			val detailsForm = contractFormData.detailsForm ?: return
			val version = contractFormData.version ?: return
			val contractType = contractFormData.type ?: return

			context?.let { ctx ->
				adapter.addItem(
						DetailsBadgeListHolder(LabelData(R.string.lb_music_videos), mutableListOf())
				)
				adapter.addItem(
						DisplayListExtraSmallHolder(
								DisplayListModelData(
										labelData = LabelData(R.string.txt_monetized_music_videos),
										arrowData = LabelData(null, detailsForm.getMonetizedMusicVideoStreamsLabel(ctx))
								)
						)
				)
				adapter.addItem(
						DisplayListExtraSmallHolder(
								DisplayListModelData(
										labelData = LabelData(R.string.txt_non_monetized_music_videos),
										arrowData = LabelData(null, detailsForm.getMusicVideoStreamsLabel(ctx))
								)
						)
				)
				adapter.addItem(
						DisplayListExtraSmallHolder(
								DisplayListModelData(
										labelData = LabelData(R.string.txt_monetized_video_streams),
										arrowData = LabelData(null, detailsForm.getMonetizedVideoStreamsLabel(ctx))
								)
						)
				)
				adapter.addItem(
						DisplayListExtraSmallHolder(
								DisplayListModelData(
										labelData = LabelData(R.string.txt_non_monetized_video_streams),
										arrowData = LabelData(null, detailsForm.getVideoStreamsLabel(ctx))
								)
						)
				)

				adapter.addItem(
						DetailsBadgeListHolder(LabelData(R.string.lb_live_performance), mutableListOf())
				)
				adapter.addItem(
						DisplayListExtraSmallHolder(
								DisplayListModelData(
										labelData = LabelData(R.string.txt_allow_profit_performances),
										arrowData = LabelData(null, detailsForm.allowPerformancesForProfitToggleDataForm.getLabel(ctx))
								)
						)
				)

				// The performance count row appears only while the for-profit toggle is on.
				if (detailsForm.allowPerformancesForProfitToggleDataForm.isOn) {
					adapter.addItem(
							DisplayListExtraSmallHolder(
									DisplayListModelData(
											labelData = LabelData(R.string.txt_not_for_profit_performances),
											arrowData = LabelData(null, detailsForm.getNumberOfPerformancesLabel(ctx))
									)
							)
					)
				}
				adapter.addItem(
						DetailsBadgeListHolder(LabelData(R.string.lb_radio_broadcasting), mutableListOf())
				)
				adapter.addItem(
						DisplayListExtraSmallHolder(
								DisplayListModelData(
										labelData = LabelData(R.string.lb_allow_broadcasting_rights),
										arrowData = LabelData(null, detailsForm.allowBroadcastingToggleDataForm.getLabel(ctx))
								)
						)
				)
				// The radio station count row appears only while broadcasting is allowed.
				if (detailsForm.allowBroadcastingToggleDataForm.isOn) {
					adapter.addItem(
							DisplayListExtraSmallHolder(
									DisplayListModelData(
											labelData = LabelData(R.string.txt_number_of_radio_stations),
											arrowData = LabelData(null, detailsForm.getNumberOfRadioStationsLabel(ctx))
									)
							)
					)
				}
			}
		}
	}

	/**
	 * Opens the full contents list only when both itemID and type are available from the parent.
	 */
	private fun showAllContents(viewMoreDirection: DetailsViewMoreHolder.ViewMoreDirection) {
		callbacks?.itemID?.let { id ->
			callbacks?.type?.let { type ->
				navigationCallbacks?.pushFragment(
						ContractAllContentsFragment.newInstance(id, type)
				)
			}
		}
	}

	companion object {

		/**
		 * TAG and NAME back the tagName and propertyName overrides.
		 */
		private const val TAG = "CONTRACT_SUMMARY_FRAG"
		private const val NAME = "ContractSummaryScreen"

		/**
		 * Takes no arguments. All data comes from the parent through CreateContractCallbacks once
		 * the fragment is attached.
		 */
		fun newInstance(): ContractSummaryFragment {
			return ContractSummaryFragment()
		}
	}
}
