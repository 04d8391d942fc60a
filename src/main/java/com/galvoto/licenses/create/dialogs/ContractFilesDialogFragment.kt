/*
 * Shows the contract's files form for one license category, which is passed in by name through the
 * fragment arguments. FREE is the only category whose data is loadable: `requestFormData` fetches
 * the user's social connections, then builds the MP3 choice and a "require downloader to" section.
 * REGULAR and EXCLUSIVE build the MP3 choice plus WAV and track-stems checkboxes straight away in
 * `initForm`. Every field goes into the inherited `fieldsMap` and writes its changes back into the
 * parent's `filesForm`. `galvoToTab` holds any OAuth connection started from the
 * require-downloader section until another connect or `onDestroy` unbinds it.
 */
package com.galvoto.licenses.create.dialogs

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.updateRadioGroupFrom
import com.galvoto.forms.sections.SectionHolder
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.LicensesWrapper
import com.galvoto.licenses.R
import com.galvoto.licenses.create.interfaces.CreateContractCallbacks
import com.galvoto.licenses.create.models.ContractSocialMedia
import com.galvoto.licenses.create.models.files.ContractFilesForm
import com.galvoto.licenses.create.models.files.ContractFreeFilesForm
import com.galvoto.licenses.forms.RequireDownloaderToForm
import com.galvoto.licenses.models.Category
import com.galvoto.models.Section
import com.galvoto.oauth.GalvoToTab
import com.galvoto.oauth.OAuth
import com.galvoto.social.models.SocialConnection
import com.galvoto.social.stores.SocialStore
import com.galvoto.views.decorations.CustomItemSingleLineDecoration
import com.galvoto.views.decorations.CustomSpaceItemDecoration
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlin.reflect.KClass

class ContractFilesDialogFragment : FormFragment() {

    /**
     * Holds at most one bound OAuth tab at a time: it is unbound and cleared before each new
     * connect and again in onDestroy.
     */
    private var galvoToTab: GalvoToTab? = null

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    private var callbacks: CreateContractCallbacks? = null

    private var filesForm: ContractFilesForm? = null

    /**
     * Set only when the CATEGORY_KEY argument exists, so the fragment must be built through
     * newInstance before initForm reads this.
     */
    private lateinit var category: Category

    private var requireDownloaderForm: RequireDownloaderToForm? = null

    /**
     * Limits both list decorations to section header rows, so option and checkbox rows get no line
     * or extra spacing.
     */
    private val holders: List<KClass<out RecyclerView.ViewHolder>> = listOf(SectionHolder.ViewHolder::class)

    /**
     * Stays empty until the fetch succeeds; with an empty list every network lookup in
     * loadFreeForm finds nothing and counts as not connected.
     */
    private var socialConnectionsList: List<SocialConnection> = listOf()

    override val formType: FormType
        get() = FormType.FILL

    /**
     * Compares against the enum name string, the same form newInstance stores, so only FREE
     * triggers requestFormData.
     */
    override val hasLoadableFormData: Boolean
        get() = arguments?.getString("CATEGORY_KEY") == Category.FREE.name

    override fun getDecorations(): List<RecyclerView.ItemDecoration>
        {
            // Adds a single separator line under each section header, then top and bottom spacing
            // around it, both sized from dimension resources.
            val decorationList = ArrayList<RecyclerView.ItemDecoration>().also {
                it.add(
                    CustomItemSingleLineDecoration(
                        context,
                        holders,
                        R.dimen.discountItemSectionBottomMargin.idToDimen(context),
                        true
                    )
                )

                it.add(
                    CustomSpaceItemDecoration(
                        holders,
                        R.dimen.defaultFormSectionTopMargin.idToDimen(context),
                        R.dimen.discountItemSectionBottomMargin.idToDimen(context)
                    )
                )
            }

            return decorationList
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A parent that does not implement the callbacks leaves callbacks and filesForm null, so
        // both load methods return without adding fields.
        callbacks = parentFragment as? CreateContractCallbacks

        arguments?.getString("CATEGORY_KEY")?.let {
            category = Category.valueOf(it)
        }

        // The fields edit this object in place, so selections reach the parent's contract form
        // without copying back.
        filesForm = callbacks?.getContractForm()?.filesForm

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Releases the OAuth service binding so it does not outlive the fragment.
        galvoToTab?.unBindService()
        galvoToTab = null

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navigationCallbacks?.setToolbarTitle(R.string.lb_files_to_deliver.idToString(context))

        fragmentContainer?.setBackgroundResource(R.color.darkWhite)
    }

    /**
     * On success the list is stored before loadFreeForm runs so the connected flags can read it;
     * on failure an error message is shown and no free form is built.
     */
    override fun requestFormData() {
        val disposable = SocialStore()
            .fetchSocialConnectionList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    socialConnectionsList = it
                    loadFreeForm()
                }, {
                    CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                })

        // Tying the subscription to the fragment's composite disposable stops a late result from
        // arriving after teardown.
        onCreateCompositeDisposable?.add(disposable)
    }

    override fun initForm() {
        // FREE is also built here, before the connections arrive, so its flags are false until the
        // fetch completes; any other category adds no fields.
        when(category) {
            Category.FREE -> {
                loadFreeForm()
            }
            Category.REGULAR,
            Category.EXCLUSIVE -> {
                loadForm()
            }
            else -> {  }
        }
    }

    private fun loadFreeForm() {
        // Only a ContractFreeFilesForm carries the download requirement and social media lists, so
        // any other form type stops here.
        val form = filesForm as? ContractFreeFilesForm ?: return

        fieldsMap[R.string.lb_mp3_file] = FormField.SectionField(R.string.lb_mp3_file,
            Section(R.string.lb_mp3_file))

        form.mp3FilesDataRadioGroupForm.options.forEach {
            fieldsMap[it.id] = FormField.OptionBoxField(it, ::onMp3FileChanged)
        }

        // Falls back to anonymous guest downloads when no requirement option is selected yet.
        val downloadRequirementID =
            form.downloadRequirementDataRadioGroupForm.selected
                ?.labelRes ?: R.string.lb_allow_anonymous_guest_downloads

        // The connected flags come from the fetched list, and a network missing from it counts as
        // not connected. GalvoTo is always passed as not connected.
        requireDownloaderForm = RequireDownloaderToForm(
            R.string.lb_require_downloader_to,
            R.string.lb_require_downloader_to,
            downloadRequirementID,
            form.downloadRequirementDataRadioGroupForm,
            form.socialMedias,
            context,
            adapter as FlexibleAdapter,
            fieldsMap,
            mapOf(
                R.string.lb_twitter to  (socialConnectionsList.firstOrNull {it.name == R.string.lb_twitter}?.isConnected ?: false),
                R.string.lb_sound_cloud to  (socialConnectionsList.firstOrNull {it.name == R.string.lb_sound_cloud}?.isConnected ?: false),
                R.string.lb_galvoto to false),
            socialConnectionsList,
            true,
            { network ->
                galvoToTab?.unBindService()
                // Cleared first so a failing connect leaves no stale handle behind.
                galvoToTab = null

                // Starts OAuth for only the network the user tapped, with the main user's access
                // token.
                galvoToTab = OAuth.socialConnect(
                    activity,
                    LicensesWrapper.socialNetworksCallback,
                    LicensesWrapper.mainUser.getAccessToken(),
                    listOf(network))
            },
            { selectedId: Int ->
                fieldsMap.updateRadioGroupFrom(adapter as FlexibleAdapter,
                    form.downloadRequirementDataRadioGroupForm,
                    selectedId)
            },
            // Each toggle adds or removes the network from the required social media
            mapOf( R.string.lb_twitter to {
                // Works as a toggle: if TWITTER is absent the first tap adds it, a second tap
                // removes it, and the same holds for the other two networks.
                if (form.socialMedias.contains(ContractSocialMedia.TWITTER)) {
                    form.socialMedias.remove(ContractSocialMedia.TWITTER)
                } else {
                    form.socialMedias.add(ContractSocialMedia.TWITTER)
                }
             },
                R.string.lb_sound_cloud to {
                    if (form.socialMedias.contains(ContractSocialMedia.SOUND_CLOUD)) {
                        form.socialMedias.remove(ContractSocialMedia.SOUND_CLOUD)
                    } else {
                        form.socialMedias.add(ContractSocialMedia.SOUND_CLOUD)
                    }
                },
                R.string.lb_galvoto to {
                    if (form.socialMedias.contains(ContractSocialMedia.GALVOTO)) {
                        form.socialMedias.remove(ContractSocialMedia.GALVOTO)
                    } else {
                        form.socialMedias.add(ContractSocialMedia.GALVOTO)
                    }
                }
            ))

        // Hands the finished map to the base form, which renders it through the adapter.
        handleNewFormData(fieldsMap)
    }

    private fun loadForm() {
        // Shadows the property with a local so the null check holds for the rest of the method.
        val filesForm = this.filesForm ?: return

        fieldsMap[R.string.lb_mp3_file] = FormField.SectionField(R.string.lb_mp3_file,
            Section(R.string.lb_mp3_file))

        filesForm.mp3FilesDataRadioGroupForm.options.forEach {
            fieldsMap[it.id] = FormField.OptionBoxField(it, ::onMp3FileChanged)
        }

        fieldsMap[R.string.lb_extra_files] = FormField.SectionField(R.string.lb_extra_files,
            Section(R.string.lb_extra_files))

        // Each checkbox field is bound to its own checkbox form object in filesForm.
        fieldsMap[R.string.lb_wav] = FormField.CheckboxField(filesForm.wavDataCheckboxForm)

        fieldsMap[R.string.lb_track_stems] = FormField.CheckboxField(filesForm.trackStemsDataCheckboxForm)

        fieldsMap[1] = FormField.SectionField(1)
    }

    /**
     * Shared by both layouts: passes the chosen option id to updateRadioGroupFrom for the MP3
     * group through the current adapter.
     */
    private fun onMp3FileChanged(selectedID: Int) {
        val filesForm = this.filesForm ?: return

        fieldsMap.updateRadioGroupFrom((adapter as FlexibleAdapter),
            filesForm.mp3FilesDataRadioGroupForm, selectedID)
    }

    companion object {
        /**
         * These constants back tagName and propertyName.
         */
        private const val TAG = "CONTRACT_FILES_DIA_FRAG"
        private const val NAME = "CreateLicenseFilesPopup"

        /**
         * The string must be a Category enum name, because onCreate passes it to Category.valueOf,
         * which throws on any other value.
         */
        fun newInstance(category: String): ContractFilesDialogFragment {
            val fragment = ContractFilesDialogFragment()

            val args = Bundle().apply {
                putString("CATEGORY_KEY", category)
            }

            fragment.arguments = args

            return fragment
        }
    }
}
