/*
 * Shows the samples of one sound kit as a list of playable audio files and gives the player a
 * queue of them. newInstance stores the kit id and sample count in the arguments. onCreate reads
 * them, builds the store, adds a header holder with the formatted count at index 0 and starts
 * getData. getData fetches the kit, observes it on the main thread and adds one holder per sample.
 * It tracks isLoading so a view created during the fetch shows the loader. getQueue builds an
 * AssetsQueue from the loaded kit, keeping only samples with a non-empty urlToPlay.
 */
package com.galvoto.mobile.sound_kits

import android.os.Bundle
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.files.forms.holders.SimpleAudioFileHolder
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.marketplaceapi.soundkits.SoundKitRequestsApollo
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.details.DetailsMediaTitleHolder
import com.galvoto.mobile.sound_kits.models.SoundKit
import com.galvoto.mobile.sound_kits.store.SoundKitStore
import com.galvoto.models.Placeholder
import com.galvoto.models.forms.LabelData
import com.galvoto.models.player.AssetsQueue
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.views.components.RxDisposer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class SoundKitSampleListFragment : StaticListFragment(), QueueCallbacks {
    //<editor-fold defaultstate="collapsed" desc="Properties">
    private var soundKit: SoundKit? = null
    private var soundKitStore: SoundKitStore? = null
    /**
     * Set by getData before the request and cleared on success or error. onViewCreated reads it
     * because onCreate starts the fetch before the view exists.
     */
    private var isLoading: Boolean = false

    override val mainLayout: Layouts = Layouts.SIMPLE

    override val tagName: String = TAG
    override val propertyName: String = NAME

    override var placeholder: Placeholder = Placeholder(
        drawableRes = R.drawable.ic_sound_kit_line_24,
        title = R.string.lb_you_have_no_sound_kits,
        actionLabelData = LabelData(R.string.lb_retry),
        action = ::onRefresh
    )
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Overrides">
    override fun onCreate(savedInstanceState: Bundle?) {
        // The adapter is assigned before super.onCreate runs, and the header is inserted before
        // any sample holder is appended.
        adapter = GalvoToAdapter(emptyList())
        super.onCreate(savedInstanceState)

        soundKitStore = SoundKitStore(SoundKitRequestsApollo.Params.build {
            // A missing id becomes an empty string rather than null.
            this.soundKitId = arguments?.getString(KEY_SOUND_KIT_ID) ?: ""
        })

        // Missing arguments give a count of 0 in the header.
        val numberOfSamples = arguments?.getInt(KEY_NUMBER_OF_SAMPLES) ?: 0
        adapter.addItem(0, DetailsMediaTitleHolder(title = numberOfSamples.quantityFormatter(context, R.string.lb_x_sample_audio, R.string.lb_x_samples_audio)))

        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isLoading) {
            showFragmentLoader()
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Primary methods">
    private fun populateView(data: SoundKit?) {
        // A null kit leaves soundKit unchanged and adds no holders.
        if (data == null) {
            return
        }

        this.soundKit = data

        mainCallbacks?.setNavigationTitle(data.title)


        // map is used only for its side effects. Each sample gets the same localized name and its
        // own RxDisposer bound to the fragment lifecycle, with this fragment and an empty callback
        // passed to the holder.
        data.samples?.map {
            it.file.presentationName = R.string.lb_sample_audio.idToString(context)
            adapter.addItem(SimpleAudioFileHolder(activity, it, RxDisposer().apply {
                this.bind(lifecycle)
            }, this@SoundKitSampleListFragment,
                    { }))
        }
    }

    fun getData() {
        soundKitStore?.let { returnedStore ->
            isLoading = true
            val disposable = returnedStore.getSoundKit()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Both paths clear isLoading and hide the loader. The error path also
                        // shows an error message and calls showMessage.
                        isLoading = false
                        this.populateView(it)
                        hideFragmentLoader()
                    }, {
                        CommonMessagesManager.show(activity,
                                it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                        isLoading = false
                        hideFragmentLoader()
                        showMessage()
                    })
            // The subscription is added to onCreateCompositeDisposable, so its disposal follows
            // that container.
            onCreateCompositeDisposable?.add(disposable)
        }
    }

    override fun getQueue(selectedPlayable: Playable?): Queue? {
        // No queue is given until the kit has loaded.
        val returnedSoundKit = soundKit ?: return null
        // Without a selection the first playable sample is played. If there is none, a toast is shown and
        // null is returned, because apply on null still runs its block.
        val playable: Playable = selectedPlayable ?: (returnedSoundKit.samples?.firstOrNull { it.file.urlToPlay.isNotEmpty() }?.file)
        ?: return null.apply {
            ToastMessageManager.instance.showMessage(context, activity?.getCoordinatorLayout(),
                    ToastMessageBuilderHelper.getInformationMessageBuilder()
                            .setTitle(R.string.txt_audio_file_not_available))
        }

        // Samples with an empty urlToPlay are left out. A selected playable is used as given even
        // if it is not in this list.
        val list = returnedSoundKit.samples?.map {
            it.file
        }?.filter {
            it.urlToPlay.isNotEmpty()
        } ?: emptyList()

        return AssetsQueue(playable, list)
    }
    //</editor-fold>

    companion object {
        private const val TAG: String = "SOUND_KIT_SAMPLE_LIST_FRAG"
        private const val NAME: String = "SoundKitSampleListScreen"

        private const val KEY_SOUND_KIT_ID: String = "SOUND_KIT_ID_KEY"
        private const val KEY_NUMBER_OF_SAMPLES: String = "NUMBER_OF_SAMPLES_KEY"

        /**
         * Fills the arguments onCreate reads; without them the id is empty and the count is 0.
         */
        fun newInstance(soundKitId: String, numberOfSamples: Int): SoundKitSampleListFragment {
            return SoundKitSampleListFragment().apply {
                this.arguments = Bundle().apply {
                    this.putString(KEY_SOUND_KIT_ID, soundKitId)
                    this.putInt(KEY_NUMBER_OF_SAMPLES, numberOfSamples)
                }
            }
        }
    }
}
