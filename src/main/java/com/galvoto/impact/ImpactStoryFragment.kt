/*
 * Shows a full-screen, auto-advancing sequence of summary pages built from the applied impact
 * data, and lets the user pause, step through and share them as images. onCreate picks the page
 * list from either producer or artist data before any view exists, so onViewCreated can size the
 * step progress bar and fill the horizontal list with one holder per page in the same order, which
 * keeps step index and list position equal. The progress bar drives scrolling through
 * onProgressStepChange, while taps and long presses on the list move or pause it. Share buttons
 * either capture the current page at once or open a share sheet whose chosen format comes back
 * through static subjects observed here.
 */
package com.galvoto.impact

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.bottomBarHeight
import com.galvoto.global.extensions.statusBarHeight
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.saveInFolder
import com.galvoto.global.extensions.shareFile
import com.galvoto.global.extensions.shareFiles
import com.galvoto.impact.databinding.FragmentImpactStoryBinding
import com.galvoto.impact.holders.StoryImpactItemHolder
import com.galvoto.impact.models.Template
import com.galvoto.models.impact.ImpactData
import com.galvoto.views.components.RxDisposer
import com.genius.multiprogressbar.MultiProgressBar
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File

class ImpactStoryFragment : NavigationDialogFragment(), View.OnClickListener, View.OnTouchListener,
    MultiProgressBar.ProgressStepChangeListener, MultiProgressBar.ProgressFinishListener {

    /**
     * Main-thread handler that runs the long-press runnable, so hideStoryBar can touch views
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted on finger down and removed on finger up; if it fires first, the touch counts as a
     * long press and pauses the story.
     */
    private var longPressed: Runnable? = null
    private var binding: FragmentImpactStoryBinding? = null
    /**
     * Holds one StoryImpactItemHolder per template, added in template order so that adapter
     * position N shows progress step N.
     */
    private val adapter = FlexibleAdapter<IFlexible<*>>(listOf())
    private var impactData: ImpactData? = null
    /**
     * Set by createScreenshot and read later by the screenshot handlers, which may run after the
     * share sheet answers, to pick where the image goes.
     */
    private var downloadType: DownloadType? = null
    /**
     * Ordered page list; filled once in onCreate and read by index everywhere using the progress
     * bar's current step.
     */
    private val templates = mutableListOf<Template>()
    private val rxDisposer = RxDisposer().also { it.bind(lifecycle) }

    /**
     * True while a long press has paused the story, so the next finger up resumes instead of
     * changing page.
     */
    private var isOnPause = false
    private var isDragToStart = false

    override val propertyName: String = ""
    override val tagName: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImpactStoryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate so it exists before any touch handling can post it.
        longPressed = Runnable {
            hideStoryBar()
        }
        super.onCreate(savedInstanceState)
        impactData = ImpactWrapper.impactStoreApplied.impactData
        // Producer data wins when both are present; with neither there is nothing to show, so the
        // dialog closes.
        when {
            impactData?.producer != null -> setProducerTemplates()
            impactData?.artist != null -> setArtistTemplates()
            else -> dismissNavFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setFullScreen()

        binding?.apply {
            impactStoryContainer.apply {
                // The bottom padding is capped at 126 px
                val navBar =
                    if (context.bottomBarHeight > 126) 126 else context.bottomBarHeight
                val bars = context.statusBarHeight
                setPadding(
                    0,
                    bars,
                    0,
                    navBar
                )
                // Lets content draw under the padded bars while keeping it laid out inside them.
                clipToPadding = false
            }

            impactStoryProgressBar.apply {
                setListener(this@ImpactStoryFragment)
                setFinishListener(this@ImpactStoryFragment)
                // One segment per template, which depends on onCreate having filled templates
                // already.
                setProgressStepsCount(templates.size)
                // Each segment runs for this time before the bar moves on and reports the new
                // step.
                setSingleDisplayTime(5.0f)
                setOnTouchListener(this@ImpactStoryFragment)
                // Starts slightly after layout instead of straight away.
                postDelayed({ start() }, 100)
            }

            impactStoryRecyclerView.apply {
                layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = this@ImpactStoryFragment.adapter
                setOnTouchListener(this@ImpactStoryFragment)
            }

            impactStoryItemInstagramButton.apply {
                setOnClickListener(this@ImpactStoryFragment)
                // The share button is hidden unless the target app's package is installed, so its
                // story intent has a receiver.
                visibility = getButtonVisibility(
                    "com.instagram.android", context
                )
            }

            impactStoryItemFacebookButton.apply {
                setOnClickListener(this@ImpactStoryFragment)
                visibility = getButtonVisibility(
                    "com.facebook.katana", context
                )
            }

            // Visibility follows the first template only, the one shown when the story opens.
            impactStoryShareBar.changeVisibility(
                templates[0].getTemplate(context)?.canShare == true
            )

            impactStoryItemDownloadButton.setOnClickListener(this@ImpactStoryFragment)
            impactStoryCloseButton.setOnClickListener(this@ImpactStoryFragment)
        }

        // getTemplate is called with the fragment's context, and the result is wrapped in a holder
        // that shares this fragment's rxDisposer.
        templates.forEach {
            val template = it.getTemplate(context)
            adapter.addItem(StoryImpactItemHolder(template, rxDisposer))
        }

        // Subscriptions to the share sheet's results are made per view, alongside the views they
        // update.
        onCloseShareDialogObserver()
        onFeedFormatSelectedObserver()
        onStoryFormatSelectedObserver()
        onBothFormatSelectedObserver()
    }

    override fun onDestroy() {
        longPressed = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        removeFullScreen()
        // Disposes the lifecycle-bound subscriptions before the binding they use is dropped.
        rxDisposer.onDestroy(viewLifecycleOwner)
        binding?.apply {
            impactStoryProgressBar.clear()
            impactStoryRecyclerView.scrollToPosition(0)
        }
        binding = null
        // Holders are cleared after the binding is gone; the adapter itself lives on with the
        // fragment.
        adapter.currentItems.filterIsInstance<StoryImpactItemHolder>().forEach(StoryImpactItemHolder::clear)
        super.onDestroyView()
    }

    override fun onProgressFinished() {
        Log.d(TAG, "Progress Finished")
    }

    override fun onProgressStepChange(newStep: Int) {
        Log.d(TAG, "Current step is $newStep")
        binding?.run {
            // Skips steps past the end of the list or whose template resolves to null, leaving the
            // list where it is.
            if (templates.getOrNull(newStep)?.getTemplate(context) == null) return
            logD(TAG, "onProgressStepChange template: ${templates.getOrNull(newStep)?.name}")

            // Works because adapter position equals step index; the holder is then rebound so it
            // can react to becoming current.
            impactStoryRecyclerView.scrollToPosition(newStep)
            notifyHolder()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.impactStoryItemInstagramButton -> createScreenshot(DownloadType.INSTAGRAM)
            R.id.impactStoryItemFacebookButton -> createScreenshot(DownloadType.FACEBOOK)
            R.id.impactStoryItemDownloadButton -> createScreenshot(DownloadType.LOCAL)
            R.id.impactStoryCloseButton -> popFragment()
            else -> Unit
        }
    }

    // A tap on the right part of the screen shows the next story, on the left part the previous one;
    // holding the finger down pauses the story
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Touches on both the progress bar and the list come here, but only list touches are acted
        // on; every event is consumed by returning true.
        if (event == null) return false
        if (binding != null) {
            when (view?.id) {
                R.id.impactStoryRecyclerView -> {
                    when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            when {
                                // After a long press the finger up only resumes; it never changes
                                // page. For example, on a 1080 px wide screen, an up at x=400
                                // gives 0.37 and goes forward, while x=300 gives 0.28 and goes
                                // back. The width is the whole display, not the list's width.
                                isOnPause -> showStoryBar()
                                (event.x / getScreenWidth()) > 0.3 -> showNext()
                                else -> showPrevious()
                            }
                            // Cancels a pending long press, so a touch shorter than 100 ms stays a
                            // tap.
                            longPressed?.let { handler.removeCallbacks(it) }
                        }
                        // The runnable fires 100 ms after the finger goes down unless an up
                        // arrives first.
                        MotionEvent.ACTION_DOWN -> longPressed?.let { handler.postDelayed(it, 100) }
                    }
                }
            }
        }

        return true
    }

    private fun showNext() {
        binding?.impactStoryProgressBar
            ?.takeIf {
                // Does nothing on the last page or when the current step has no template; the
                // progress bar itself signals completion through onProgressFinished.
                getCurrentTemplate() != templates.getOrNull(templates.size - 1) && getCurrentTemplate() != null
            }?.run {
                next()
                start()
                notifyHolder()
            }
    }

    private fun showPrevious() {
        binding?.apply {
            impactStoryProgressBar.apply {
                // When the step index points past the templates, the bar is stepped back one extra
                // time before the normal step back.
                if (getCurrentTemplate() == null) {
                    previous()
                }
                previous()
                start()
            }
            notifyHolder()
        }
    }

    private fun hideStoryBar() {
        // Set before any other step so the following finger up takes the resume branch.
        isOnPause = true
        val currentTemplate = getCurrentTemplate()
        binding?.apply {
            currentTemplate?.let { template ->
                onToggleAnimation.onNext(Pair(template, true))
                logD(TAG, "hideStoryBar onToggleAnimation template: ${template.name}")
            }

            impactStoryProgressBar.apply {
                pause()
                // Blocks the calling thread for 250 ms between pausing the bar and starting its
                // fade.
                SystemClock.sleep(250)
                animate().alpha(0f)
            }
            impactStoryCloseButton.apply { animate().alpha(0f) }
        }
    }

    private fun showStoryBar() {
        isOnPause = false
        val currentTemplate = getCurrentTemplate()
        binding?.apply {
            currentTemplate?.let { template ->
                onToggleAnimation.onNext(Pair(template, false))
                logD(TAG, "showStoryBar onToggleAnimation template: ${template.name}")
            }

            impactStoryProgressBar.apply {
                animate().alpha(1f)
                // Restarts the bar's timer from where the pause left it, as far as
                // MultiProgressBar resumes on start.
                start()
            }
            impactStoryCloseButton.apply { animate().alpha(1f) }
        }
    }

    private fun notifyHolder() {
        // Returns quietly when no holder matches the current or last template.
        adapter.notifyItemChanged(adapter.getGlobalPositionOf(getCurrentTemplateHolder() ?: return))
    }

    private fun onCloseShareDialogObserver() {
        // Fires when the share sheet closes, resuming the paused story.
        val disposable = ImpactShareSheetFragment.onCloseShareDialog
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showStoryBar()
            }
        // Kept only when the base class has a composite to take it; otherwise the subscription is
        // not tracked here.
        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun onFeedFormatSelectedObserver() {
        val disposable = ImpactShareSheetFragment.onFeedFormatSelected
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Feed format uses the holder's post-shaped bitmap; no capture happens if the
                // holder or bitmap is missing.
                handleScreenshot(getPostBitmap() ?: return@subscribe)
            }
        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun onStoryFormatSelectedObserver() {
        val disposable = ImpactShareSheetFragment.onStoryFormatSelected
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Story format uses the same capture path as the direct share buttons.
                handleScreenshot(getStoryBitmap() ?: return@subscribe)
            }
        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun onBothFormatSelectedObserver() {
        val disposable = ImpactShareSheetFragment.onBothFormatSelected
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Both formats return a list of bitmaps from the current holder and go to the
                // multi-file path.
                handleMultipleScreenshots(getCurrentTemplateHolder()?.getBothBitmaps() ?: return@subscribe)
            }
        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun handleScreenshot(bitmap: Bitmap) {
        binding?.impactStoryProgressBar?.apply {
            // The name depends only on the step, so sharing the same page again uses the same
            // name.
            val fileName = "2023Impact$currentStep"
            val filesDirectory = ImpactWrapper.filesDirectory ?: return

            if (!filesDirectory.exists()) {
                // mkdir creates a single missing level only, so the parent of filesDirectory must
                // already exist.
                filesDirectory.mkdir()
            }

            val imageFile: File? = bitmap.saveInFolder(filesDirectory, fileName)

            // INSTAGRAM and FACEBOOK go to the app's story intent; LOCAL and an unset type both go
            // to the general share sheet.
            when (downloadType) {
                DownloadType.INSTAGRAM -> {
                    imageFile?.let { openShareFeature(it, INSTAGRAM_INTENT_ACTION) }
                }
                DownloadType.FACEBOOK -> {
                    imageFile?.let { openShareFeature(it, FACEBOOK_INTENT_ACTION) }
                }
                else -> {
                    imageFile?.let { activity?.shareFile(it) }
                }
            }
        }
    }

    private fun handleMultipleScreenshots(bitmapList: List<Bitmap>) {
        binding?.impactStoryProgressBar?.apply {
            val fileName = "2023Impact$currentStep"
            val filesDirectory = ImpactWrapper.filesDirectory ?: return

            if (!filesDirectory.exists()) {
                filesDirectory.mkdir()
            }

            // The bitmap width is appended to the step name so that bitmaps of different widths on
            // the same page get different names; images that fail to save are dropped.
            val imageUris = bitmapList
                .mapNotNull { it.saveInFolder(filesDirectory, fileName + it.width) }

            when (downloadType) {
                // Only LOCAL shares the saved files, and only when at least one was saved.
                DownloadType.LOCAL -> {
                    if (imageUris.isNotEmpty()) {
                        activity?.shareFiles(imageUris)
                    }
                }
                else -> {}
            }
        }
    }

    private fun createScreenshot(type: DownloadType) {
        binding?.impactStoryProgressBar?.visibility = View.VISIBLE

        // Stored first because the LOCAL path answers later through the share sheet observers.
        downloadType = type
        if (type == DownloadType.LOCAL) {
            // LOCAL pauses the story and lets the share sheet choose a format; the other types
            // capture the story-shaped bitmap at once.
            hideStoryBar()
            val shareSheetFragment = ImpactShareSheetFragment.newInstance(type)
            showFragment(shareSheetFragment)
        } else {
            handleScreenshot(getStoryBitmap() ?: return)
        }
    }

    private fun getStoryBitmap(): Bitmap? = getCurrentTemplateHolder()?.getStoryBitmap()

    private fun getPostBitmap(): Bitmap? = getCurrentTemplateHolder()?.getPostBitmap()

    private fun getCurrentTemplate(): Template? {
        // Null when the view is gone or the step index lies outside templates.
        binding?.impactStoryProgressBar?.let { progressBar ->
            return templates.getOrNull(progressBar.currentStep)
        }
        return null
    }

    private fun getCurrentTemplateHolder() : StoryImpactItemHolder? {
        // Falls back to the last template when the step is out of range, so share handlers still
        // find a holder after the final step.
        val templateHolder = getCurrentTemplate() ?: templates.getOrNull(templates.size - 1) ?: return null

        return adapter.currentItems
            .filterIsInstance<StoryImpactItemHolder>()
            .firstOrNull { it.model?.templateType == templateHolder }
    }

    private fun setProducerTemplates() {
        impactData?.producer?.let { producer ->
            val mostPlayedTrack = producer.tracks.getOrNull(0)
            val tracksUploaded = producer.tracks.size
            val totalPlays = producer.stats.plays
            val globalLove = producer.stats.countries
            val followers = producer.stats.followers
            // INTRO always comes first and each later page is added only if its number is
            // positive. For example, with three tracks whose first has zero plays, MOST_PLAYED is
            // skipped but TRACKS_UPLOADED is kept.
            templates.apply {
                add(Template.INTRO)
                if (mostPlayedTrack != null && mostPlayedTrack.plays > 0) {
                    add(Template.PRODUCER_MOST_PLAYED)
                }
                if (tracksUploaded > 0) {
                    add(Template.PRODUCER_TRACKS_UPLOADED)
                }
                if (totalPlays > 0) {
                    add(Template.PRODUCER_TOTAL_PLAYS)
                }
                if (globalLove > 0) {
                    add(Template.PRODUCER_GLOBAL_LOVE)
                }
                if (followers > 0) {
                    add(Template.PRODUCER_FOLLOWERS_GAINED)
                }
                if (producer.isProducerRoundUpVisible()) {
                    add(Template.PRODUCER_ROUND_UP)
                }
            }
        }
    }

    private fun setArtistTemplates() {
        impactData?.artist?.let { artist ->
            val tracks = artist.tracks.size
            val producers = artist.producers.size
            val songs = artist.numberOfSongs
            val engagement = artist.stats.interactions
            val playlists = artist.stats.playlists
            // Same rule as the producer list: INTRO, then each page whose count is above zero, in
            // fixed order, then the round-up if the artist allows it.
            templates.apply {
                add(Template.INTRO)
                if (tracks > 0) {
                    add(Template.ARTIST_TOP_TRACKS)
                }
                if (producers > 0) {
                    add(Template.ARTIST_TOP_PRODUCERS)
                }
                if (songs > 0) {
                    add(Template.ARTIST_STARTED_SONGS)
                }
                if (engagement > 0) {
                    add(Template.ARTIST_ENGAGEMENT)
                }
                if (playlists > 0) {
                    add(Template.ARTIST_PLAYLISTS_CREATED)
                }
                if (artist.isArtistRoundUpVisible()) {
                    add(Template.ARTIST_ROUND_UP)
                }
            }
        }
    }

    private fun openShareFeature(imageFile: File, actionName: String) {
        val context = context ?: return
        // The authority is the app's package name plus ".provider", which must match a
        // FileProvider declared in the manifest or getUriForFile throws.
        val screenshotUri = FileProvider.getUriForFile(
            requireContext(),
            context.applicationContext?.packageName + ".provider",
            imageFile
        )

        val intent = Intent(actionName)
        intent.setDataAndType(screenshotUri, "image/*")
        // Grants the receiving app read access to this one content URI, since the file itself
        // lives in this app's storage.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivity(intent)
    }

    private fun getScreenWidth(): Float {
        return Resources.getSystem().displayMetrics.widthPixels.toFloat()
    }

    private fun getButtonVisibility(packageName: String, context: Context) : Int {
        val pm = context.packageManager
        return if (isPackageInstalled(packageName, pm)) View.VISIBLE else View.GONE
    }

    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which is turned
            // into false.
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    companion object {
        private const val INSTAGRAM_INTENT_ACTION = "com.instagram.share.ADD_TO_STORY"
        private const val FACEBOOK_INTENT_ACTION = "com.facebook.stories.ADD_TO_STORY"
        private const val TAG = "IMPACT_STORY_FRAG"

        /**
         * Lives in the companion object, so it is shared by every instance and outlives any single
         * fragment's views.
         */
        val onToggleAnimation = PublishSubject.create<Pair<Template, Boolean>>()

        fun newInstance() = ImpactStoryFragment()
    }
    enum class DownloadType { INSTAGRAM, FACEBOOK, LOCAL }
}
