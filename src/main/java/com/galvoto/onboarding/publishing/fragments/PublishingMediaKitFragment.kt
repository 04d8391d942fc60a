/*
 * Builds a media kit preview from the main user's avatar, user name and a professional name, and
 * lets the user switch it between light and dark and share it as image files. newInstance stores
 * the theme list and name in the arguments, and onCreate reads them back. onViewCreated calls
 * setupView, which fills the image container and wires the listeners. After a 2500 ms delay it
 * calls loadBitmaps to render bitmaps into currentBitmaps, which the selector callback and the
 * download click then read.
 */
package com.galvoto.onboarding.publishing.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.galvoto.fragments.SuperFragment
import com.galvoto.global.extensions.mainLooperOrDefault
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.saveInFolder
import com.galvoto.global.extensions.shareFile
import com.galvoto.global.extensions.shareFiles
import com.galvoto.global.extensions.toArrayList
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.FragmentPublishingMediaKitBinding
import com.galvoto.onboarding.publishing.views.MediaKitTheme
import com.galvoto.views.components.SelectorView
import java.io.File

class PublishingMediaKitFragment : SuperFragment(),
    SelectorView.OnSelectorCallbacks, View.OnClickListener {

    companion object {
        private const val TAG = "PUB_MK_FRAGMENT"
        private const val NAME = "PublishingMediaKitScreen"
        private const val KEY_MEDIA_KIT_THEME = "MEDIA_KIT_THEME_KEY"
        private const val KEY_PROFESSIONAL_NAME = "PROFESSIONAL_NAME_KEY"

        /**
         * The list is copied into an ArrayList so that it can be stored as a parcelable array list
         * under the same key onCreate reads.
         */
        fun newInstance(
            mediaKitThemes: List<MediaKitTheme>,
            professionalName: String
        ) = PublishingMediaKitFragment().also {
            val bundle = Bundle()
            bundle.putParcelableArrayList(KEY_MEDIA_KIT_THEME, mediaKitThemes.toArrayList())
            bundle.putString(KEY_PROFESSIONAL_NAME, professionalName)
            it.arguments = bundle
        }
    }

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    private var binding: FragmentPublishingMediaKitBinding? = null
    /**
     * This is the fallback when the arguments hold no list; the first entry sets the preview
     * height, the initial toggle state and which bitmap pair the selector swaps between.
     */
    private var mediaKitThemes = listOf(MediaKitTheme.COMPACT_LIGHT)
    private var isDarkModeSelected = false
    /**
     * Bitmaps are keyed by theme and stay empty until the delayed loadBitmaps runs; a toggle or
     * download before then finds null and shows or shares nothing.
     */
    private val currentBitmaps = mutableMapOf<MediaKitTheme, Bitmap>()
    private var professionalName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty name rather than null.
        professionalName = arguments?.getString(KEY_PROFESSIONAL_NAME) ?: ""
        mediaKitThemes = arguments?.getParcelableArrayList(KEY_MEDIA_KIT_THEME)
            ?: listOf(MediaKitTheme.COMPACT_LIGHT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPublishingMediaKitBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes the delayed callbacks, which use binding?., do nothing once
        // the view is gone.
        binding = null
    }

    override fun onSelectorChanged(isSelectorSelected: Boolean) {
        // With an empty theme list, the toggle state is left unchanged.
        val selectedMediaKitTheme = mediaKitThemes.firstOrNull() ?: return
        isDarkModeSelected = isSelectorSelected
        // Only the first theme's family is used. For example, with first theme LIGHT and the
        // selector on, the preview shows the DARK bitmap, even when several themes were passed.
        val bitmap = when (selectedMediaKitTheme) {
            MediaKitTheme.COMPACT_LIGHT, MediaKitTheme.COMPACT_DARK -> {
                if (isSelectorSelected) {
                    currentBitmaps[MediaKitTheme.COMPACT_DARK]
                } else {
                    currentBitmaps[MediaKitTheme.COMPACT_LIGHT]
                }
            }
            MediaKitTheme.LIGHT, MediaKitTheme.DARK -> {
                if (isSelectorSelected) {
                    currentBitmaps[MediaKitTheme.DARK]
                } else {
                    currentBitmaps[MediaKitTheme.LIGHT]
                }
            }
        }
        binding?.publishingMediaKitPreviewImageView?.update(bitmap)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.publishingMediaKitDownloadButton -> {
                val paths = ArrayList<File>()
                // With one theme, a single file goes to shareFile; otherwise each theme's bitmap
                // is saved and all of them go to shareFiles together.
                if (mediaKitThemes.size == 1) {
                    val selectedMediaKitTheme = mediaKitThemes.firstOrNull() ?: return
                    val currentBitmap =
                        currentBitmaps[selectedMediaKitTheme.getDarkMode(isDarkModeSelected)]
                    // If there is no downloads directory, the ?: return leaves onClick entirely,
                    // so nothing is shared.
                    val file = currentBitmap?.saveInFolder(
                        OnBoardingWrapper.downloadsFileDirectory ?: return,
                        "PublishingMediaKit"
                    )
                    if (file != null) {
                        paths.add(file)
                    }
                    paths.firstOrNull()?.let {
                        activity?.shareFile(it)
                    }
                } else {
                    // Each theme is looked up through getDarkMode with the same toggle state.
                    // Because return inside this inline forEach leaves onClick, files saved
                    // earlier are not shared.
                    mediaKitThemes.forEach { selectedMediaKitTheme ->
                        val currentBitmap =
                            currentBitmaps[selectedMediaKitTheme.getDarkMode(isDarkModeSelected)]
                        val file = currentBitmap?.saveInFolder(
                            OnBoardingWrapper.downloadsFileDirectory ?: return,
                            "PublishingMediaKit"
                        )
                        if (file != null) {
                            paths.add(file)
                        }
                    }
                    // shareFiles is called only when at least one bitmap was saved.
                    if (paths.isNotEmpty()) {
                        activity?.shareFiles(paths)
                    }
                }
            }
        }
    }

    private fun setupView() {
        // With no user or user name, the method returns before the listeners are set and before
        // bitmaps are scheduled.
        val user = OnBoardingWrapper.mainUser.user ?: return
        val userName = user.userName ?: return
        val selectedMediaKitTheme = mediaKitThemes.firstOrNull() ?: return
        val professionalName = professionalName
        // The toggle starts on only when the first theme is DARK or COMPACT_DARK.
        isDarkModeSelected =
            selectedMediaKitTheme == MediaKitTheme.DARK || selectedMediaKitTheme == MediaKitTheme.COMPACT_DARK
        binding?.apply {
            publishingMediaKitImagesContainer.update(
                user.profile?.avatar,
                userName,
                professionalName
            )
            publishingMediaKitThemeSelectorView.setSelection(isDarkModeSelected)
            // The theme's imageHeight resource id is turned into a dimension for the preview's
            // height.
            publishingMediaKitPreviewImageView.layoutParams.height =
                selectedMediaKitTheme.imageHeight.idToDimen(publishingMediaKitPreviewImageView.context)
            // The info text is visible only when more than one theme was passed.
            publishingMediaKitInfoTextView.isVisible = mediaKitThemes.size > 1
            publishingMediaKitThemeSelectorView.setOnSelectorCallbacks(this@PublishingMediaKitFragment)
            publishingMediaKitDownloadButton.setOnClickListener(this@PublishingMediaKitFragment)
            // The delayed block runs 2500 ms later on the main looper. By then the container has
            // been given the user data passed above, and the first theme's freshly rendered bitmap
            // is shown.
            Handler(context.mainLooperOrDefault).postDelayed({
                loadBitmaps(selectedMediaKitTheme)
                publishingMediaKitPreviewImageView.update(currentBitmaps[selectedMediaKitTheme])
            }, 2500L)
        }
    }

    // Renders the selected theme right away; the remaining themes are rendered on a later main-loop pass.
    private fun loadBitmaps(selectedMediaKitTheme: MediaKitTheme) {
        // Clearing first keeps bitmaps from an earlier call out of the new set.
        currentBitmaps.clear()
        binding?.publishingMediaKitImagesContainer?.generateImage(selectedMediaKitTheme)?.let {
            currentBitmaps[selectedMediaKitTheme] = it
        }
        Handler(context.mainLooperOrDefault).post {
            mutableListOf(
                MediaKitTheme.COMPACT_LIGHT,
                MediaKitTheme.LIGHT,
                MediaKitTheme.COMPACT_DARK,
                MediaKitTheme.DARK
            ).also {
                // Removing the selected theme avoids rendering it twice; for example, for LIGHT
                // the loop renders COMPACT_LIGHT, COMPACT_DARK and DARK.
                it.remove(selectedMediaKitTheme)
                it.forEach { mediaKitViewTheme ->
                    binding?.publishingMediaKitImagesContainer?.generateImage(mediaKitViewTheme)
                        ?.let { bitmap ->
                            currentBitmaps[mediaKitViewTheme] = bitmap
                        }
                }
            }
        }
    }
}
