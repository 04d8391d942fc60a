/*
 * Builds the bottom-sheet actions for one link of a Download, chosen by its index. A new instance
 * carries the download and the index in its arguments, and onCreate restores them. loadOptions
 * then offers one of three sets. For a URL link it offers open and share. For a link whose file
 * exists it offers open file and share file. Otherwise it offers to download. A separated delete
 * action is added whenever the file exists, and it reports the deleted index through the shared
 * onDeleteFile subject.
 */
package com.galvoto.downloads.sheets

import android.os.Bundle
import com.galvoto.downloads.R
import com.galvoto.downloads.dialogs.OpenDownloadDialogFragment
import com.galvoto.downloads.services.DownloadManager
import com.galvoto.global.extensions.openFile
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.extensions.shareFile
import com.galvoto.global.extensions.shareURL
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.models.downloads.Download
import com.galvoto.models.menus.Option
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import com.galvoto.sheets.holders.SectionSheetHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.subjects.PublishSubject

class DownloadOptionsSheetFragment : SimpleOptionsSheetFragment() {
	
	companion object {
		
		// statics
		const val TAG = "DOWN_OPT_SHEET_FRAG"
		private const val NAME = "DownloadOptionsSheet"
		private const val KEY_DOWNLOAD = "DOWNLOAD_KEY"
		private const val KEY_SELECTED_DOWNLOAD_LINK = "SELECTED_DOWNLOAD_LINK_KEY"
		
		// public
		val onDeleteFile = PublishSubject.create<Int>()
		
		// constructor
		fun newInstance(download: Download, selectedDownloadLink: Int): DownloadOptionsSheetFragment {
			val frag = DownloadOptionsSheetFragment()
			frag.arguments = getBundle(download, selectedDownloadLink)
			return frag
		}
		
		// bundle
		private fun getBundle(download: Download, selectedDownloadLink: Int) = Bundle().also {
			it.putParcelable(KEY_DOWNLOAD, download)
			it.putInt(KEY_SELECTED_DOWNLOAD_LINK, selectedDownloadLink)
		}
	}
	
	// data
	private var download: Download? = null
	private var selectedDownloadLink: Int? = null
	override val tagName: String = TAG
	override val propertyName: String = NAME
	override val isPrivate: Boolean = false
	
	// fragment
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		this.download = arguments?.getParcelable(KEY_DOWNLOAD)
		// Bundle.getInt would return 0 for a missing key, which is also a valid link index. The
		// key check keeps "absent" as null, so loadOptions then shows nothing.
		this.selectedDownloadLink = arguments?.run {
			if (this.containsKey(KEY_SELECTED_DOWNLOAD_LINK)) {
				this.getInt(KEY_SELECTED_DOWNLOAD_LINK)
			} else {
				null
			}
		}
	}
	
	/**
	 * Any missing piece (download, index or the link at that index) yields an empty sheet. The URL
	 * test runs before the file test, so a URL link never gets the file open and share actions.
	 */
	override fun loadOptions(): List<IFlexible<*>> {
		val download = this.download ?: return emptyList()
		val selectedDownloadLink = this.selectedDownloadLink ?: return emptyList()
		val download_link = download.getSelectedLink(this.selectedDownloadLink) ?: return emptyList()
		val file = download_link.file
		
		// return
		var options = mutableListOf<IFlexible<*>>()
		
		if (download_link.isUrl()) {
			val readable_type = download_link.type
			// With a password such as abc, the title gains a second line reading `<password
			// label>: "abc"`. A null or blank password leaves only the open line.
			val label_temp = if (download_link.pass.isNullOrBlank()) {
				getString(R.string.lb_open_x_file).format(readable_type)
			} else {
				"${getString(R.string.lb_open_x_file).format(readable_type)}\n${
					"%s: \"%s\"".format(
						getString(R.string.lb_password),
						download_link.pass
					)
				}"
			}
			val open_file = Option(
				R.drawable.ic_share_external_open_line_24,
				R.color.appInteractiveColor,
				titleStr = label_temp,
				action = {
					if (!download_link.pass.isNullOrEmpty()) {
						mainActivityCallbacks?.showFragment(OpenDownloadDialogFragment.newInstance(download_link))
					} else {
						activity?.openWebPage(download_link.uri)
					}
				})
			options.add(OptionSheetHolder(open_file, mainActivityCallbacks))
			val share_file = Option(
				R.drawable.ic_download_01_line_24,
				R.color.appInteractiveColor,
				R.string.lb_share,
				action = {
					activity?.shareURL(download_link.uri)
				})
			options.add(OptionSheetHolder(share_file, mainActivityCallbacks))
		} else if (download_link.fileExists()) {
			// fileExists alone does not guarantee a File object here. When file is null, this
			// branch adds nothing and neither does the download branch.
			if (file != null) {
				val readable_type = file.extension
				val label_temp = if (download_link.pass.isNullOrBlank()) {
					getString(R.string.lb_open_x_file).format(readable_type)
				} else {
					"${getString(R.string.lb_open_x_file).format(readable_type)}\n${
						"%s: \"%s\"".format(
							getString(R.string.lb_password),
							download_link.pass
						)
					}"
				}
				val open_file = Option(
					R.drawable.ic_share_external_open_line_24,
					R.color.appInteractiveColor,
					titleStr = label_temp,
					action = {
						if (!download_link.pass.isNullOrEmpty()) {
							mainActivityCallbacks?.showFragment(OpenDownloadDialogFragment.newInstance(download_link))
						} else {
							activity?.openFile(file)
						}
					})
				options.add(OptionSheetHolder(open_file, mainActivityCallbacks))
				val share_file = Option(
					R.drawable.ic_share_android_line_24,
					R.color.appInteractiveColor,
					R.string.lb_share,
					action = {
						activity?.shareFile(file, label_temp)
					})
				options.add(OptionSheetHolder(share_file, mainActivityCallbacks))
			}
		} else {
			val download = Option(
				R.drawable.ic_download_01_line_24,
				R.color.appInteractiveColor,
				R.string.lb_download,
				action = {
					activity?.applicationContext?.let {
						// The application context is passed so the download does not depend on
						// this fragment's lifetime. The success callback is empty, so the sheet
						// does nothing with the result.
						DownloadManager.getInstance().downloadFile(it, download, selectedDownloadLink).subscribe(
							SuccessAndDisposeSingleObserver(
								TAG,
								"DownloadManagerService::downloadFile",
								{ }
							)
						)
					}
				})
			options.add(OptionSheetHolder(download, mainActivityCallbacks))
		}
		
		// delete
		if (download_link.fileExists()) {
			if (file != null) {
				options.add(SectionSheetHolder(R.dimen.sheetDefaultSectionStartMargin))
				val delete = Option(
					R.drawable.ic_delete_trash_01_line_24,
					R.color.appNegativeColor,
					R.string.lb_delete,
					titleColorRes = R.color.appNegativeColor,
					action = {
						download.getSelectedLink(selectedDownloadLink)?.file?.delete()
						onDeleteFile.onNext(selectedDownloadLink)
						dismiss()
					}
				)
				options.add(OptionSheetHolder(delete, mainActivityCallbacks))
			}
		}
		
		return options
	}
}
