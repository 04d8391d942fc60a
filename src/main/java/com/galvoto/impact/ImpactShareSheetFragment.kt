package com.galvoto.impact

import android.content.DialogInterface
import com.galvoto.models.menus.Option
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The formats a downloaded impact slide is saved in (ImpactStoryFragment): feed, story or both.
 * The story screen hears the choice and the sheet's closing through the subjects below.
 */
class ImpactShareSheetFragment : SimpleOptionsSheetFragment() {

    companion object {
        const val TAG = "IMPACT_SHARE_SHEET_FRAG"
        private const val NAME = "ImpactShareSheet"

        val onCloseShareDialog: PublishSubject<Boolean> = PublishSubject.create()
        val onFeedFormatSelected: PublishSubject<Boolean> = PublishSubject.create()
        val onStoryFormatSelected: PublishSubject<Boolean> = PublishSubject.create()
        val onBothFormatSelected: PublishSubject<Boolean> = PublishSubject.create()

        /** The story opens this sheet only for a download to the device (DownloadType.LOCAL). */
        @Suppress("UNUSED_PARAMETER")
        fun newInstance(type: ImpactStoryFragment.DownloadType) = ImpactShareSheetFragment()
    }

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false

    override fun loadOptions(): List<IFlexible<*>> = listOf(
        R.string.lb_feed_format to onFeedFormatSelected,
        R.string.lb_story_format to onStoryFormatSelected,
        R.string.lb_both to onBothFormatSelected
    ).map { (title, subject) ->
        OptionSheetHolder(Option(R.drawable.ic_download_01_line_24, R.color.appPrimaryColor, titleRes = title, action = {
            subject.onNext(true)
            dismiss()
        }), mainActivityCallbacks)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCloseShareDialog.onNext(true)
    }
}
