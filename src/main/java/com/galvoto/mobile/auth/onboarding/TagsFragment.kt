/*
 * Onboarding step that loads one page of up to 40 tags, shows them as bubbles in a picker and
 * sends the ids of the chosen ones to the server. The tag request starts in onCreate, so the
 * picker may be built before or after the view exists. Both onViewCreated and setTagsPicker attach
 * it to the container in the binding. Picker selection events pass through a debounced stream that
 * enables the next button once three or more bubbles are chosen. Pressing next hides the picker
 * and submits the ids, then calls handleOnBoardingState on success, or shows an error and restores
 * the picker.
 */
package com.galvoto.mobile.auth.onboarding

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.auth.OnBoardingRequests
import com.galvoto.api.auth.models.TagAPI
import com.galvoto.api.auth.requests.TagsRequest
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.extensions.idToColor
import com.galvoto.mobile.R
import com.galvoto.mobile.auth.adapters.TagsBubblePickerAdapter
import com.galvoto.mobile.databinding.FragmentOnboardingTagsBinding
import com.galvoto.models.tracks.Tag
import com.igalata.bubblepicker.BubblePickerListener
import com.igalata.bubblepicker.model.PickerItem
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import nl.komponents.kovenant.functional.map
import java.util.concurrent.TimeUnit

class TagsFragment : OnBoardingFragment(), View.OnClickListener {

    /**
     * Null until onCreateView, so every use goes through a null check, since the tag response can
     * arrive before any view exists.
     */
    private var binding: FragmentOnboardingTagsBinding? = null
    /**
     * Created only in setTagsPicker and kept across view recreation, which is why onViewCreated
     * re-parents it.
     */
    private var tagsPicker: com.igalata.bubblepicker.rendering.BubblePicker? = null

    /**
     * Subscription to the picker's selection stream; it is replaced for each new picker and
     * disposed in onDestroy.
     */
    private var disposable: Disposable? = null

    override val tagName = TAG
    override val propertyName = NAME
    override val isPrivate: Boolean get() = isPrivateFlag

    /**
     * First page of tags (pointer 0, at most 40 items), used only by getTags.
     */
    private val params = OnBoardingRequests.Params.build {
        pointer = 0
        limit = 40
    }

    private var isPrivateFlag = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tags are requested before the view exists. If the response arrives while binding is
        // null, the picker is built and onViewCreated adds it to the container.
        getTags()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingTagsBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setNavigationUI()

        with(binding) {
            this?.run {
                bigTitleTextView.text = getString(R.string.txt_select_tags_interest_you)

                nextButton.apply {
                    text = getString(R.string.lb_next_step)
                    isEnabled = false
                    alpha = .5f
                    setOnClickListener(this@TagsFragment)
                }

                // A picker built before this view (or kept from the previous one) moves into the
                // new container, with its selection.
                tagsPicker?.let { picker ->
                    (picker.parent as? ViewGroup)?.removeView(picker)
                    tagsContainer.addView(picker)
                    // The button was just reset to disabled above, so this restores its state from
                    // the selection the kept picker already holds.
                    updateButtonState()
                }
            }
        }
    }

    private fun setNavigationUI() {
        navigationCallbacks?.let {
            it.toolbar?.setBackgroundResource(R.color.navigationDialogStatusBarColor)
            it.setRootIconRes(R.drawable.ic_close_24)
            it.setBackgroundResColor(R.color.appMainBackgroundColor)
        }
    }

    override fun onResume() {
        super.onResume()
        tagsPicker?.onResume()
    }

    override fun onPause() {
        super.onPause()
        tagsPicker?.onPause()
    }

    /**
     * The selection stream is disposed with the fragment rather than the view, matching the
     * picker's lifetime.
     */
    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    /**
     * Tags for which Tag.initWith returns null are dropped. Picker creation is posted to the UI
     * thread, and if the fragment has no activity at that moment the loaded tags are discarded
     * without a picker.
     */
    private fun getTags() {
        OnBoardingRequests.getTags(params)
            .map { tags: List<TagAPI> -> tags.mapNotNull { Tag.initWith(it) } }
            .success { tags: List<Tag> ->
                activity?.runOnUiThread { setTagsPicker(tags) }
            }
            .fail {
                Log.e(TAG, "Error: ${it.message}")
                CommonMessagesManager.show(activity, fragment = this,
                    message = it.getLocalizedMessage(context),
                    type = CommonMessagesManager.Type.ERROR)
            }
    }

    /**
     * Sends only the selected items whose customData is an Int. For example, three selections
     * carrying 4, 9 and a String produce a request with [4, 9]. Does nothing when no picker exists
     * yet.
     */
    private fun setTags() {
        tagsPicker?.let { picker ->
            val p = OnBoardingRequests.Params.build {
                val selected = picker.selectedItems
                tagsRequest = TagsRequest(selected.mapNotNull {
                    if (it?.customData is Int) {
                        return@mapNotNull it.customData as? Int
                    }
                    return@mapNotNull null
                })
            }
            // The picker stays invisible after a successful request and becomes visible again only
            // in the failure branch.
            tagsPicker?.visibility = View.INVISIBLE
            navigationCallbacks?.showLoading()
            OnBoardingRequests.setTags(p).success {
                navigationCallbacks?.handleLoadingSuccess {
                    handleOnBoardingState(it)
                }
            }.fail {
                Log.e(TAG, "Error: ${it.message}")
                navigationCallbacks?.handleLoadingError {
                    CommonMessagesManager.show(
                        activity,
                        this,
                        it.getLocalizedMessage(context),
                        CommonMessagesManager.Type.ERROR
                    )
                    tagsPicker?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Clearing the container first means a repeated call replaces the old picker instead of
     * stacking a second one. When binding is null, the picker is only stored in the field until
     * onViewCreated adds it.
     */
    private fun setTagsPicker(tags: List<Tag>) {
        binding?.tagsContainer?.removeAllViews()

        val adapter = TagsBubblePickerAdapter(context, tags)
        tagsPicker = com.igalata.bubblepicker.rendering.BubblePicker(context).apply {
            this.adapter = adapter
            bubbleSize = 40
            centerImmediately = false
            swipeMoveSpeed = 2.5f
            setBackground(R.color.appBackground.idToColor(context))
        }

        disposable?.dispose()
        // Selection changes are debounced before the next button state is refreshed
        disposable = Observable.create { emitter: ObservableEmitter<Boolean> ->
            tagsPicker?.setListener(object : BubblePickerListener {
                override fun onBubbleSelected(item: PickerItem) {
                    Log.d(TAG, "Selected: ${item.title}")
                    emitter.onNext(true)
                }

                override fun onBubbleDeselected(item: PickerItem) {
                    Log.d(TAG, "Un Selected: ${item.title}")
                    emitter.onNext(false)
                }
            })
        }.debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateButtonState()
            }

        binding?.tagsContainer?.addView(tagsPicker)


    }

    /**
     * Threshold is three selections. With two selected, the button stays disabled at half alpha; a
     * third selection enables it at full alpha. beginDelayedTransition animates that change within
     * the tags container.
     */
    private fun updateButtonState() {
        binding?.let {
            TransitionManager.beginDelayedTransition(it.onboardingTagsContainer)

            tagsPicker?.let { picker ->
                it.nextButton?.let { button ->
                    when {
                        picker.selectedItems.size >= 3 -> {
                            button.isEnabled = true
                            button.alpha = 1f
                        }
                        else -> {
                            button.isEnabled = false
                            button.alpha = 0.5f
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the next button is handled; clicks from any other view id are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.nextButton -> setTags()
        }
    }

    companion object {
        private const val TAG = "TAGS_FRAG"

        private const val NAME = "OnBoardingSelectTagPopup"

        fun newInstance(): TagsFragment {
            return TagsFragment()
        }
    }
}
