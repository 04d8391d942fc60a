// Stand-in for the com.ncapdevi:frag-nav library, which no registry here serves: one fragment stack
// per bottom tab in one container, with push, pop, tab switch, stack clearing, dialogs, a tab
// history for popping back across tabs, and its state kept through onSaveInstanceState. Written
// from the app's callers (SuperActivity, MainActivity).
package com.ncapdevi.fragnav

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class FragNavController private constructor(builder: Builder) {

    /** Gives the root fragment of each tab, when the tab is first shown. */
    interface RootFragmentListener {
        fun getRootFragment(index: Int): Fragment
    }

    private val fragmentManager = builder.fragmentManager
    private val containerId = builder.containerId
    private val rootFragmentListener = builder.rootFragmentListener
    private val popStrategy = builder.popStrategy
    private val switchController = builder.switchController
    private val stacks = List(builder.numberOfTabs) { mutableListOf<Fragment>() }
    private val tabHistory = mutableListOf<Int>()
    private var tagCount = 0
    private var dialogFragment: DialogFragment? = null

    var currentStackIndex = builder.selectedTabIndex
        private set

    /** The fragments of the current tab, root first. */
    val currentStack: List<Fragment>
        get() = stacks[currentStackIndex]

    val currentFrag: Fragment?
        get() = currentStack.lastOrNull()

    /** The dialog shown last, while it is still added. */
    val currentDialogFrag: DialogFragment?
        get() = dialogFragment?.takeIf { it.isAdded }

    init {
        val state = builder.savedInstanceState?.getBundle(KEY_STATE)
        if (state != null) {
            currentStackIndex = state.getInt(KEY_CURRENT_TAB)
            tagCount = state.getInt(KEY_TAG_COUNT)
            tabHistory.addAll(state.getIntegerArrayList(KEY_HISTORY).orEmpty())
            stacks.forEachIndexed { index, stack ->
                state.getStringArrayList(KEY_TAB + index)?.mapNotNullTo(stack) { fragmentManager.findFragmentByTag(it) }
            }
        } else {
            tabHistory.add(currentStackIndex)
            commit(fragmentManager.beginTransaction().add(containerId, rootOf(currentStackIndex), tagOf(currentStackIndex)), null)
        }
    }

    fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions? = null) {
        if (index == currentStackIndex || index !in stacks.indices) return
        val transaction = transaction(transactionOptions, false)
        currentFrag?.let { transaction.detach(it) }
        currentStackIndex = index
        val top = currentFrag
        if (top == null) transaction.add(containerId, rootOf(index), tagOf(index)) else transaction.attach(top)
        if (popStrategy == UNIQUE_TAB_HISTORY) tabHistory.remove(index)
        tabHistory.add(index)
        commit(transaction, transactionOptions)
    }

    fun pushFragment(fragment: Fragment, transactionOptions: FragNavTransactionOptions? = null) {
        val transaction = transaction(transactionOptions, false)
        currentFrag?.let { transaction.detach(it) }
        stacks[currentStackIndex].add(fragment)
        transaction.add(containerId, fragment, tagOf(currentStackIndex))
        commit(transaction, transactionOptions)
    }

    /**
     * Pops the top fragment of the current tab. At a tab's root it goes back to the tab shown before
     * (unless the pop strategy is CURRENT_TAB). False when there is nothing to go back to.
     */
    fun popFragment(transactionOptions: FragNavTransactionOptions? = null): Boolean {
        if (currentStack.size > 1) return popFragments(1, transactionOptions)
        if (popStrategy == CURRENT_TAB || tabHistory.size < 2) return false
        tabHistory.removeAt(tabHistory.size - 1)
        val previous = tabHistory.removeAt(tabHistory.size - 1)
        switchController?.invoke(previous, transactionOptions) ?: switchTab(previous, transactionOptions)
        if (tabHistory.lastOrNull() != previous) tabHistory.add(previous)
        return true
    }

    /** Pops up to [popDepth] fragments of the current tab, never its root. */
    fun popFragments(popDepth: Int, transactionOptions: FragNavTransactionOptions? = null): Boolean {
        val stack = stacks[currentStackIndex]
        val count = minOf(popDepth, stack.size - 1)
        if (count <= 0) return false
        val transaction = transaction(transactionOptions, true)
        repeat(count) { transaction.remove(stack.removeAt(stack.size - 1)) }
        transaction.attach(stack.last())
        commit(transaction, transactionOptions)
        return true
    }

    /** Leaves only the root of the current tab. */
    fun clearStack(transactionOptions: FragNavTransactionOptions? = null) {
        popFragments(currentStack.size - 1, transactionOptions)
    }

    fun showDialogFragment(dialogFragment: DialogFragment) {
        val manager = currentFrag?.takeIf { it.isAdded }?.childFragmentManager ?: fragmentManager
        this.dialogFragment = dialogFragment
        dialogFragment.show(manager, dialogFragment.javaClass.name)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(KEY_STATE, Bundle().apply {
            putInt(KEY_CURRENT_TAB, currentStackIndex)
            putInt(KEY_TAG_COUNT, tagCount)
            putIntegerArrayList(KEY_HISTORY, ArrayList(tabHistory))
            stacks.forEachIndexed { index, stack -> putStringArrayList(KEY_TAB + index, stack.mapNotNullTo(ArrayList()) { it.tag }) }
        })
    }

    private fun rootOf(index: Int): Fragment = rootFragmentListener.getRootFragment(index).also { stacks[index].add(it) }

    private fun tagOf(index: Int) = "$KEY_TAB$index-${tagCount++}"

    private fun transaction(options: FragNavTransactionOptions?, isPop: Boolean): FragmentTransaction =
        fragmentManager.beginTransaction().apply {
            options?.let {
                if (isPop) setCustomAnimations(it.popEnterAnimation, it.popExitAnimation)
                else setCustomAnimations(it.enterAnimation, it.exitAnimation, it.popEnterAnimation, it.popExitAnimation)
            }
        }

    private fun commit(transaction: FragmentTransaction, options: FragNavTransactionOptions?) {
        if (options?.allowStateLoss == true) transaction.commitAllowingStateLoss() else transaction.commit()
        // Runs it now unless the manager is in the middle of another transaction; then it runs next.
        try {
            fragmentManager.executePendingTransactions()
        } catch (e: IllegalStateException) {
        }
    }

    class Builder internal constructor(
        internal val savedInstanceState: Bundle?,
        internal val fragmentManager: FragmentManager,
        internal val containerId: Int
    ) {
        internal lateinit var rootFragmentListener: RootFragmentListener
        internal var numberOfTabs = 0
        internal var popStrategy = CURRENT_TAB
        internal var selectedTabIndex = 0
        internal var switchController: ((Int, FragNavTransactionOptions?) -> Unit)? = null

        fun rootFragmentListener(listener: RootFragmentListener, numberOfTabs: Int) = apply {
            rootFragmentListener = listener
            this.numberOfTabs = numberOfTabs
        }

        fun popStrategy(strategy: Int) = apply { popStrategy = strategy }

        fun selectedTabIndex(index: Int) = apply { selectedTabIndex = index }

        /** Called instead of switchTab when a pop goes back to another tab, so the caller can update its tab bar. */
        fun switchController(controller: (index: Int, transactionOptions: FragNavTransactionOptions?) -> Unit) = apply { switchController = controller }

        fun build() = FragNavController(this)
    }

    companion object {
        /** Pop strategies: stay in the current tab, or go back through the tabs shown, each once. */
        const val CURRENT_TAB = 0
        const val UNIQUE_TAB_HISTORY = 1

        private const val KEY_STATE = "fragnav.state"
        private const val KEY_CURRENT_TAB = "currentTab"
        private const val KEY_TAG_COUNT = "tagCount"
        private const val KEY_HISTORY = "history"
        private const val KEY_TAB = "fragnav.tab"

        fun newBuilder(savedInstanceState: Bundle?, fragmentManager: FragmentManager, containerId: Int) =
            Builder(savedInstanceState, fragmentManager, containerId)
    }
}
