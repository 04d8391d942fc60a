/*
 * Shows a preview of a cart item's license contract as a static list. onCreate reads the item id,
 * optional parent id and optional cart content from the arguments, and onViewCreated then starts
 * the contract request and sets the toolbar title. The CartStore request is observed on the main
 * thread. On success the list is rebuilt from an optional content summary, a feature header, an
 * optional samples block and the markdown contract text. On failure the error placeholder is
 * shown, the error is logged and an error toast appears. The companion builds the argument bundle
 * with the same keys that onCreate reads.
 */
package com.galvoto.cart.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.cart.R
import com.galvoto.cart.holders.CartItemContractContentHolder
import com.galvoto.cart.models.CartContentInterface
import com.galvoto.cart.stores.CartStore
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logE
import com.galvoto.licenses.holders.FeatureHeaderHolder
import com.galvoto.licenses.holders.ThirdPartySamplesHolder
import com.galvoto.models.Placeholder
import com.galvoto.views.holders.markdown.MarkdownTextHolder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ContractPreviewFragment : StaticListFragment() {
    /**
     * Stays empty when the arguments lack the media id key, and the request is then sent with an
     * empty id.
     */
    private var itemId: String = String()
    private var contentData: CartContentInterface? = null
    /**
     * getBundle writes this only when it is non-null, so it reads back as null when the caller
     * omitted it.
     */
    private var parentId: String? = null

    override val isPrivate: Boolean = false
    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val mainLayout: Layouts = Layouts.SIMPLE

    /**
     * Shown through showMessage() when the contract request fails, offering a retry action.
     */
    override var placeholder = Placeholder().apply {
        drawableRes = R.drawable.ic_placeholder_error_64
        title = R.string.lb_something_went_wrong
        actionTitle = R.string.lb_retry
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            itemId = getString(KEY_MEDIA_ID) ?: String()
            contentData = getParcelable<Parcelable>(KEY_CONTENT) as CartContentInterface?
            parentId = getString(KEY_PARENT_ID)
        }

        // These adapter settings are applied once here, before getContractPreview adds any item.
        adapter.isAutoCollapseOnExpand = false
        adapter.isAutoScrollOnExpand = true
        // With Int.MAX_VALUE as the limit, no realistic item count ever exceeds the animation
        // limit.
        adapter.setAnimateToLimit(Int.MAX_VALUE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, because the error path passes view and context to the toast.
        getContractPreview()
        setToolbar()
    }

    private fun setToolbar() {
        mainCallbacks?.setNavigationTitle(R.string.lb_license_preview.idToString(context))
    }

    private fun getContractPreview() {
        // Clearing first stops a repeated call from appending a second copy of the holders, and
        // the loader is the only item until a result arrives.
        adapter.clear()
        addLoader()

        // With a null disposable the safe call skips its whole argument, including the store call,
        // so nothing is requested.
        onCreateCompositeDisposable?.add(
            CartStore.getCartItemPreviewContract(itemId, parentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ contractData ->
                    removeLoader()
                    // The order of addItem calls is the on-screen order: content summary,
                    // features, optional samples, then the contract text.
                    adapter.run {
                        // Skipped when no content was passed in the arguments.
                        contentData?.run {
                            addItem(CartItemContractContentHolder(this))
                        }
                        addItem(FeatureHeaderHolder(contractData.features))
                        if (contractData.withSamples) addItem(ThirdPartySamplesHolder(requireContext()))
                        addItem(MarkdownTextHolder(contractData.text, activity))
                    }
                }, {
                    // The placeholder is shown before the loader is removed, so the list is never
                    // left with neither item.
                    showMessage()
                    removeLoader()
                    logE(TAG, it.message.toString())
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.getErrorMessageBuilder()
                            .setTitle(it.getLocalizedMessage(context))
                    )
                })
        )
    }

    /**
     * The keys below are shared by getBundle and onCreate, so renaming one without the other loses
     * that argument.
     */
    companion object {
        private const val NAME = "ContractPreviewPopup"
        private const val TAG = "LICENSE_SELECT_FRAG"
        private const val KEY_MEDIA_ID = "MEDIA_ID_KEY"
        private const val KEY_CONTENT = "CONTENT_KEY"
        private const val KEY_PARENT_ID = "PARENT_ID_KEY"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param bundle Arguments packed in a Bundle.
         * @return A new instance of fragment ContractPreviewFragment.
         */
        fun newInstance(bundle: Bundle?) = ContractPreviewFragment().apply {
            arguments = bundle
        }

        /**
         * content must be Parcelable at runtime, otherwise the cast below throws
         * ClassCastException.
         */
        fun getBundle(
            itemId: String,
            content: CartContentInterface,
            parentId: String?
        ) = Bundle().apply {
            putString(KEY_MEDIA_ID, itemId)
            putParcelable(KEY_CONTENT, content as Parcelable)
            parentId?.run {
                putString(KEY_PARENT_ID, this)
            }
        }

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment ContractPreviewFragment.
         */
        fun newInstance(itemId: String, content: CartContentInterface, parentId: String? = null) =
            ContractPreviewFragment().apply {
                arguments = getBundle(itemId, content, parentId)
            }
    }
}
