package com.galvoto.licenses.holders

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.licenses.R
import com.galvoto.licenses.models.ContentItemData
import com.galvoto.licenses.models.EligibilityStatusContract
import com.galvoto.licenses.views.ContentInfoView
import com.galvoto.views.components.RxDisposer
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A content that can be attached to the contract: its details and a check for whether it is
 * attached. A tap hands the content to actions (which attaches or detaches it by its current
 * state), then flips the check. A content that is not attached and not eligible is not attached:
 * the tap sends the reason to onShowWarningMessage instead.
 */
class ContractContentHolder(
    private val data: ContentItemData,
    private val actions: Actions,
    private val disposer: RxDisposer
) : AbstractFlexibleItem<ContractContentHolder.ViewHolder>(), IHolder<ContentItemData> {

    interface Actions {
        fun onContentClick(contentData: ContentItemData)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        holder.item = this
        holder.contentInfoView.setContentData(data, disposer)
        holder.attachedCheckBox.isChecked = data.isAttached
    }

    internal fun click(adapter: FlexibleAdapter<*>?) {
        if (!data.isAttached && data.eligibilityStatus != EligibilityStatusContract.YES) {
            onShowWarningMessage.onNext(
                if (data.eligibilityStatus == EligibilityStatusContract.PREVIOUSLY_YES) data.previouslyAttachedWarningLabelRes
                else R.string.lb_not_eligible
            )
            adapter?.notifyItemChanged(adapter.getGlobalPositionOf(this))
            return
        }
        actions.onContentClick(data)
        data.isAttached = !data.isAttached
        adapter?.notifyItemChanged(adapter.getGlobalPositionOf(this))
    }

    override fun equals(other: Any?): Boolean = this === other || (other is ContractContentHolder && other.data.id == data.id)

    override fun hashCode(): Int = data.id.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): ContentItemData = data

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_contract_content

        /**
         * The string resource of the warning for a content that can't be attached.
         */
        val onShowWarningMessage: PublishSubject<Int> = PublishSubject.create()
    }

    class ViewHolder(view: View, private val flexibleAdapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, flexibleAdapter) {
        val contentInfoView: ContentInfoView = view.findViewById<ContentInfoView>(R.id.contractContentInfoView)!!
        val attachedCheckBox: CheckBox = view.findViewById<CheckBox>(R.id.contractContentCheckBox)!!
        var item: ContractContentHolder? = null

        init {
            view.setOnClickListener { item?.click(flexibleAdapter) }
            attachedCheckBox.setOnClickListener { item?.click(flexibleAdapter) }
        }
    }
}
