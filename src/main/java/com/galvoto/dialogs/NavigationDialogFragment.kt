/*
 * Hosts a stack of child fragments inside a full-screen dialog that shares one toolbar, a loading
 * view, a progress bar, stepper dots and background layers. onViewCreated binds the views, sets up
 * the toolbar, sends dialog key events to onKey and attaches the window insets listeners.
 * onDestroyView undoes this and nulls every view reference, so the view-touching methods use safe
 * calls and do nothing while no view exists. Screens enter the child container through
 * pushFragment, pushFragmentWithoutStack or initFragment. Toolbar clicks and the hardware back key
 * both reach popFragment, which swaps the navigation icon between the root and back drawables
 * according to back stack depth, and dismisses the dialog once the stack is empty.
 */
package com.galvoto.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.TransitionManager

import com.galvoto.R
import com.galvoto.dialogs.interfaces.LoaderCallbacks
import com.galvoto.dialogs.interfaces.StepperCallbacks
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToLayout
import com.galvoto.global.extensions.setBottomNavBarColorRes
import com.galvoto.global.extensions.setStatusBarColorRes
import com.galvoto.global.interfaces.LoadingCallbacks
import com.galvoto.global.interfaces.NavigationDialogCallbacks
import com.galvoto.global.listeners.BottomPaddingOnApplyWindowInsetsListener
import com.galvoto.global.listeners.TopMarginOnApplyWindowInsetsListener
import com.galvoto.views.components.LoadingView
import com.galvoto.views.components.StepperDotsView
import com.galvoto.views.components.gradient.FullscreenColorLayerGradientView

abstract class NavigationDialogFragment : SuperDialogFragment(), View.OnClickListener,
    DialogInterface.OnKeyListener, NavigationDialogCallbacks, LoadingCallbacks, LoaderCallbacks,
    StepperCallbacks {
    override val isPrivate: Boolean = true

    companion object {
        /**
         * Used as the log tag and also as the fragment tag for every child dialog shown through
         * showFragment.
         */
        const val TAG = "NAV_DIALOG_FRAG"
        /**
         * onSaveInstanceState writes the top back stack entry name under this key; nothing in this
         * class reads it back.
         */
        const val KEY_CURRENT_FRAG = "CURRENT_FRAG"
    }

    /**
     * The setter applies the drawable to the toolbar at once when it exists; with no view, only
     * the field changes, and later pushes and pops read it through idToDrawable.
     */
    open var defaultBackIconRes: Int = R.drawable.ic_arrow_narrow_left_line_24
        set(value) {
            field = value
            toolbarView?.setNavigationIcon(value)
        }

    /**
     * Shown while the back stack is empty; tapping it then ends in dismiss through popFragment.
     */
    open var defaultRootIconRes: Int = R.drawable.ic_close_x_line_24
        set(value) {
            field = value
            toolbarView?.setNavigationIcon(value)
        }

    var mainOuterContainer: CoordinatorLayout? = null

    var mainInnerContainer: ConstraintLayout? = null

    var toolbarView: Toolbar? = null

    var loadingView: LoadingView? = null

    var toolbarTitleTextView: TextView? = null

    private var stepperDotsView: StepperDotsView? = null

    var lineView: View? = null

    var constraintContainer: ConstraintLayout? = null

    var containerFrameLayout: FrameLayout? = null

    private var simpleLoaderProgressBar: ProgressBar? = null

    var backgroundImageView: ImageView? = null

    var colorGradientView: FullscreenColorLayerGradientView? = null

    /**
     * Only the most recent dialog from showFragment is tracked, so showing another replaces the
     * reference; popFragment dismisses it before touching the back stack.
     */
    var dialogFragment: DialogFragment? = null

    /**
     * Both listeners are created anew on each onViewCreated by addWindowInsetsListener.
     */
    private var topMarginOnApplyWindowInsetsListener: TopMarginOnApplyWindowInsetsListener? = null

    private var bottomPaddingOnApplyWindowInsetsListener: BottomPaddingOnApplyWindowInsetsListener? =
        null

    override fun getTheme(): Int {
        return R.style.navigationDialog
    }

    /**
     * Bar flags are set on the freshly built dialog before it is shown, so the first layout
     * already draws behind the system bars.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setupStatusAndNavigationBars(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return R.layout.fragment_navigation_dialog.idToLayout(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainOuterContainer = view.findViewById(R.id.navigationDialogOuterContainer)
        mainInnerContainer = view.findViewById(R.id.navigationDialogConstraintLayout)
        toolbarView = view.findViewById(R.id.navigationDialogActionBar)
        loadingView = view.findViewById(R.id.navigationDialogLoadingView)
        toolbarTitleTextView = view.findViewById(R.id.navigationDialogTitleTextView)
        stepperDotsView = view.findViewById(R.id.navigationDialogStepperDotsView)
        lineView = view.findViewById(R.id.navigationDialogLineActionBar)
        simpleLoaderProgressBar = view.findViewById(R.id.navigationDialogLoaderProgressBar)
        backgroundImageView = view.findViewById(R.id.navigationDialogFullscreenBackgroundImageView)
        colorGradientView = view.findViewById(R.id.navigationDialogFullscreenColorGradientView)
        containerFrameLayout = view.findViewById(R.id.navigationDialogContainer)

        // The stepper starts hidden on every new view; hosts must call showStepper to reveal it.
        stepperDotsView?.visibility = View.GONE

        setupToolbar()

        //Override back btn
        dialog?.setOnKeyListener(this)

        // Runs after the views are bound because the listeners attach to the toolbar and the inner
        // container.
        addWindowInsetsListener()
    }

    override fun onDestroyView() {
        // Listeners are detached before the views are released, so key and toolbar events no
        // longer reach onBackPressed.
        dialog?.setOnKeyListener(null)

        toolbarView?.setNavigationOnClickListener(null)

        // After this, any call before the next onViewCreated becomes a no-op through the safe
        // calls.
        mainOuterContainer = null
        mainInnerContainer = null
        toolbarView = null
        loadingView = null
        toolbarTitleTextView = null
        stepperDotsView = null
        lineView = null
        simpleLoaderProgressBar = null
        backgroundImageView = null
        colorGradientView = null
        containerFrameLayout = null

        super.onDestroyView()
    }

    /**
     * Save instance current fragment on the back stack
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val manager = childFragmentManager
        // Skipped when the stack is empty; with 3 entries the top is index 2, and an unnamed entry
        // is stored as an empty string.
        manager.backStackEntryCount.takeIf { it >= 1 }?.let {
            val backEntry = manager.getBackStackEntryAt(manager.backStackEntryCount - 1)
            val tag = backEntry.name ?: ""
            outState.putString(KEY_CURRENT_FRAG, tag)
        }
    }

    /**
     * Both onClick and onKey end here; subclasses can override it to intercept back navigation.
     */
    open fun onBackPressed() {
        popFragment()
    }

    override fun hideStepper() {
        stepperDotsView?.visibility = View.GONE
    }

    override fun showStepper() {
        stepperDotsView?.visibility = View.VISIBLE
    }

    override fun setCurrentStep(step: Int) {
        stepperDotsView?.setCurrentStep(step)
    }

    override fun setNumberOfSteps(numberOfSteps: Int) {
        stepperDotsView?.setNumberOfSteps(numberOfSteps)
    }

    override fun getCurrentStep(): Int {
        // Returns -1 when no stepper view is bound.
        return stepperDotsView?.getCurrentStep() ?: -1
    }

    override fun initFragment(fragment: Fragment?) {
        // Ignored when the fragment is not added or the argument is null; the replace adds no back
        // stack entry, so back from this screen dismisses the dialog.
        if (isAdded && fragment != null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.navigationDialogContainer, fragment, fragment.javaClass.name
                ).commitAllowingStateLoss()
        }
    }

    /**
     * The root icon is set first because the whole stack is about to be emptied.
     */
    override fun pushFragmentWithoutStack(fragment: Fragment) {
        toolbarView?.navigationIcon = defaultRootIconRes.idToDrawable(context)


        this@NavigationDialogFragment.activity?.hideKeyboard(view)

        val manager = childFragmentManager
        try {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry synchronously; it throws
            // IllegalStateException after state is saved, and the catch then skips the replace, so
            // the new fragment is not shown.
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            manager.beginTransaction().setCustomAnimations(
                R.anim.slide_in_from_right, R.anim.slide_out_to_left
            ).replace(R.id.navigationDialogContainer, fragment, fragment.javaClass.name)
                .commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.e(TAG, "Message ${e.message}")
        }
    }

    override fun pushFragment(fragment: Fragment, isTransitionEnable: Boolean, addToBackStack: Boolean) {

        // The back icon appears when this push adds an entry or entries already exist; for example
        // addToBackStack false on an empty stack keeps the root icon.
        toolbarView?.navigationIcon =
            if (addToBackStack || childFragmentManager.backStackEntryCount > 0) {
                defaultBackIconRes.idToDrawable(context)
            } else {
                defaultRootIconRes.idToDrawable(context)
            }
        this@NavigationDialogFragment.activity?.hideKeyboard(view)

        val manager = childFragmentManager
        // The four animations are enter and exit for the push, then popEnter and popExit, which
        // play in reverse when this entry is popped.
        val transaction = manager.beginTransaction().setCustomAnimations(
            R.anim.slide_in_from_right,
            R.anim.slide_out_to_left,
            R.anim.slide_in_from_left,
            R.anim.slide_out_to_right
        ).replace(R.id.navigationDialogContainer, fragment, fragment.javaClass.name)
        if (addToBackStack) {
            // The entry is named after the fragment's class name, which is the name
            // popFragment(name) can target.
            transaction.addToBackStack(fragment.javaClass.name)
        }
        transaction.commitAllowingStateLoss()
    }

    override fun showFragment(fragment: DialogFragment) {
        dialogFragment = fragment
        // Shown through the child manager so the dialog belongs to this host rather than to the
        // activity.
        fragment.show(childFragmentManager, TAG)
    }

    /**
     * The order matters: a showing loading view blocks back, an open child dialog closes first,
     * then the stack pops, and only an empty stack dismisses the host. With one entry, the first
     * back pops it and restores the root icon, and the second dismisses the dialog.
     */
    override fun popFragment() {

        if (loadingView?.isShowing == true) {
            return
        }

        if (isDialogShowing()) {
            dialogFragment?.dismiss()
            dialogFragment = null
            return
        }
        val manager = childFragmentManager
        // Returns false when nothing was popped, which means the root screen is showing.
        if (manager.popBackStackImmediate()) {
            updateNavigationIcon()

        } else {
            dismiss()
        }
    }

    override fun popFragment(name: String) {
        if (loadingView?.isShowing != false) {
            return
        }
        val manager = childFragmentManager
        // Pops the named entry and everything above it; when no entry has that name it returns
        // false and the whole dialog is dismissed.
        if (manager.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)) {
            updateNavigationIcon()

        } else {
            dismiss()
        }
    }

    override fun isLastFragment(): Boolean {
        // True while only root content, which was not added to the back stack, is showing.
        return childFragmentManager.backStackEntryCount == 0
    }

    override fun dismissNavFragment() {
        // Posted to the UI thread so callers on any thread can use it; does nothing when the
        // fragment has no activity.
        activity?.runOnUiThread {
            try {
                childFragmentManager.popBackStackImmediate(
                    null, FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            } catch (e: IllegalStateException) {
                Log.e(TAG, "Message ${e.message}")
                analyticsCallbacks?.logNonFatalException(
                    AppExceptions(
                        code = -2012,
                        location = "NavigationDialogFragment::dismissNavFragment",
                        message = "tagName= $tagName message=${e.message}",
                        cause = e
                    )
                )
            }
            // Dismisses even when clearing the stack failed; that failure is reported to analytics
            // with code -2012.
            dismissAllowingStateLoss()
        }

    }

    override fun setToolbarTitle(text: String?) {
        // Returns early because beginDelayedTransition needs a non-null root; the visibility
        // change below is then animated.
        if (toolbarView == null) return
        TransitionManager.beginDelayedTransition(toolbarView!!)
        // A null or empty title hides the text view and leaves a single space as its text.
        if (text.isNullOrEmpty()) {
            toolbarTitleTextView?.visibility = View.GONE
            toolbarTitleTextView?.text = " "
        } else {
            toolbarTitleTextView?.visibility = View.VISIBLE
            toolbarTitleTextView?.text = text
        }
    }

    override fun showToolbarLine(visibility: Int) {
        lineView?.visibility = visibility
    }

    override fun getToolbar(): Toolbar? {
        return toolbarView
    }

    override fun setBackIconRes(drawableRes: Int) {
        defaultBackIconRes = drawableRes
    }

    override fun setRootIconRes(drawableRes: Int) {
        defaultRootIconRes = drawableRes
    }

    /**
     * Gradient and image are alternatives: showing one hides the other, and the gradient colours
     * are computed from the given URL.
     */
    override fun setBackgroundGradient(url: String) {
        backgroundImageView?.visibility = View.GONE
        colorGradientView?.let {
            it.visibility = View.VISIBLE
            it.computeColorsForImage(url)
        }

    }

    override fun setBackgroundResImage(resImage: Int) {
        colorGradientView?.visibility = View.GONE
        backgroundImageView?.let {
            it.visibility = View.VISIBLE
            it.setImageResource(resImage)
        }
    }

    override fun setBackgroundResColor(resColor: Int) {
        // Hiding both layers lets the outer container's background resource show through.
        backgroundImageView?.visibility = View.GONE
        colorGradientView?.visibility = View.GONE
        mainOuterContainer?.setBackgroundResource(resColor)
    }


    override fun setNavigationBarColor(color: Int) {
        // The argument is a colour resource id, resolved with the context by the extension.
        dialog?.window?.setBottomNavBarColorRes(context, color)
    }

    override fun setStatusBarColor(color: Int) {
        dialog?.window?.setStatusBarColorRes(context, color)
    }

    override fun handleLoadingError(callback: () -> Unit) {
        // Loading view calls are posted to the UI thread so they can come from background work;
        // without an activity nothing happens.
        activity?.runOnUiThread {
            loadingView?.error(callback)
        }
    }

    override fun handleLoadingSuccess(callback: () -> Unit) {
        activity?.runOnUiThread {
            loadingView?.success(callback)
        }
    }

    override fun showLoading() {
        activity?.runOnUiThread {
            loadingView?.play()
        }
    }

    override fun hideLoader() {
        // This progress bar is separate from loadingView; only loadingView blocks popFragment.
        simpleLoaderProgressBar?.visibility = View.GONE
    }

    override fun showLoader() {
        simpleLoaderProgressBar?.visibility = View.VISIBLE
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        event?.apply {
            // Only ACTION_UP of the back key is handled and consumed, so one press triggers
            // onBackPressed once; its ACTION_DOWN and all other keys return false.
            if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_UP) {
                onBackPressed()
                return true
            }
        }
        return false
    }

    override fun onClick(v: View?) {
        // setupToolbar registers this only on the toolbar navigation button, so every click means
        // back.
        onBackPressed()
    }

    /**
     * Does nothing unless all four views are bound. The container's top is moved to the parent's
     * top so content runs under the toolbar, and the toolbar is tied to the parent's top and
     * bottom.
     */
    override fun setFullScreen() {
        val validLineView = lineView ?: return
        val validConstraint = mainInnerContainer ?: return
        val validFrameLayout = containerFrameLayout ?: return
        val validToolbarView = toolbarView ?: return

        val params = ConstraintSet()
        params.clone(validConstraint)
        params.clear(validToolbarView.id, ConstraintSet.BOTTOM)

        params.clear(validFrameLayout.id, ConstraintSet.TOP)
        params.clear(validLineView.id, ConstraintSet.TOP)
        params.clear(validLineView.id, ConstraintSet.BOTTOM)

        //Container fill the parrent contraint
        params.connect(validFrameLayout.id, ConstraintSet.TOP, validConstraint.id, ConstraintSet.TOP)

        //Toolbar stay on the parent constrains
        params.connect(validToolbarView.id, ConstraintSet.BOTTOM, validConstraint.id, ConstraintSet.BOTTOM)
        // A bias of 0 with both vertical ends on the parent keeps the toolbar pinned at the top
        // edge while it overlays the content.
        params.setVerticalBias(validToolbarView.id, 0.0f)

        params.applyTo(validConstraint)
        validLineView.visibility = View.GONE
        validToolbarView.setBackgroundResource(R.drawable.bg_vertical_shadow_toolbar)
        // Transparent bars let the content show behind the status and navigation bars.
        setStatusBarColor(R.color.transparent)
        setNavigationBarColor(R.color.transparent)

    }

    /**
     * Rebuilds the toolbar, line and container chain that setFullScreen removed; the line's ends
     * need no clear because connect replaces the existing anchor.
     */
    override fun removeFullScreen() {
        val validLineView = lineView ?: return
        val validConstraint = mainInnerContainer ?: return
        val validFrameLayout = containerFrameLayout ?: return
        val validToolbarView = toolbarView ?: return

        val params = ConstraintSet()
        params.clone(validConstraint)

        //Cleared the parent contraint
        params.clear(validToolbarView.id, ConstraintSet.BOTTOM)

        //Cleared
        params.clear(validFrameLayout.id, ConstraintSet.TOP)

        //toolbar - line
        params.connect(validToolbarView.id, ConstraintSet.BOTTOM, validLineView.id, ConstraintSet.TOP)
        params.connect(validLineView.id, ConstraintSet.TOP, validToolbarView.id, ConstraintSet.BOTTOM)

        //line - frameLayout
        params.connect(validLineView.id, ConstraintSet.BOTTOM, validFrameLayout.id, ConstraintSet.TOP)
        params.connect(validFrameLayout.id, ConstraintSet.TOP, validLineView.id, ConstraintSet.BOTTOM)

        params.applyTo(validConstraint)
        validLineView.visibility = View.VISIBLE
        validToolbarView.setBackgroundResource(R.color.navigationDialogToolbarColor)
        // Restores the dialog's normal bar colours in place of the transparent ones set by
        // setFullScreen.
        setStatusBarColor(R.color.navigationDialogStatusBarColor)
        setNavigationBarColor(R.color.navigationDialogNavBarColor)
    }

    override fun updateToolbarWhenIsFullScreenMode(color: Int) {
        // The super<> qualifier selects the NavigationDialogCallbacks default implementation among
        // the supertypes.
        super<NavigationDialogCallbacks>.updateToolbarWhenIsFullScreenMode(color)
    }

    override fun setNavigationDialogIcon(@DrawableRes icon: Int) {
        toolbarView?.navigationIcon = icon.idToDrawable(context)
    }

    private fun setupToolbar() {
        toolbarView?.apply {
            tag = "navigationDialogToolbarView"
            // A new view always starts with the root icon because the child stack begins empty.
            navigationIcon = defaultRootIconRes.idToDrawable(context)
            setNavigationOnClickListener(this@NavigationDialogFragment)
        }
    }

    private fun setupStatusAndNavigationBars(dialog: Dialog) {
        // From API 30, setDecorFitsSystemWindows(false) lets content draw behind the bars, and the
        // insets listeners then supply the spacing.
        dialog.window?.let { window ->
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false)
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // On API 26 to 29 light mode adds the light status and navigation bar flags for
                // dark bar icons; the light navigation flag exists only from API 26.
                window.decorView.systemUiVisibility =
                    if (isDarkMode()) {
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    } else {
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    }
            } else {
                // Below API 26 only the light status bar flag is added in light mode, together
                // with LAYOUT_STABLE.
                window.decorView.systemUiVisibility =
                    if (isDarkMode()) {
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    } else {
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
            }
        }
    }

    private fun addWindowInsetsListener() {
        topMarginOnApplyWindowInsetsListener = TopMarginOnApplyWindowInsetsListener()
        toolbarView?.setOnApplyWindowInsetsListener(topMarginOnApplyWindowInsetsListener)

        // isOpenKeyboard is passed as the callback, so a subclass that overrides it receives this
        // listener's reports.
        bottomPaddingOnApplyWindowInsetsListener =
            BottomPaddingOnApplyWindowInsetsListener(callbacks = ::isOpenKeyboard)
        mainInnerContainer?.setOnApplyWindowInsetsListener(bottomPaddingOnApplyWindowInsetsListener)
    }

    fun updateNavigationIcon() {
        toolbarView?.apply {
            // Depth 0 gives the root icon, any deeper stack the back icon; it runs after each
            // successful pop.
            navigationIcon = if (childFragmentManager.backStackEntryCount == 0) {
                defaultRootIconRes.idToDrawable(this@NavigationDialogFragment.context)
            } else {
                defaultBackIconRes.idToDrawable(this@NavigationDialogFragment.context)
            }
        }
    }

    /**
     * True only while the tracked dialog exists, is showing and is not being removed; a dialog
     * closed elsewhere yields false, so popFragment goes on to pop the stack.
     */
    fun isDialogShowing(): Boolean = dialogFragment?.takeIf {
        it.dialog != null && it.dialog!!.isShowing && !it.isRemoving
    } != null

    // Called by the bottom insets listener when the keyboard opens or closes
    open fun isOpenKeyboard(isKeyboardOpen: Boolean) {}
}
