/*
 * Lists the entries of one folder as "open" actions, one per entry. The folder travels as a path
 * string in the arguments, is rebuilt as a File in onCreate, and is read when loadOptions runs.
 */
package com.galvoto.downloads.sheets

import android.os.Bundle
import com.galvoto.downloads.R
import com.galvoto.global.extensions.openFile
import com.galvoto.models.menus.Option
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import eu.davidea.flexibleadapter.items.IFlexible
import java.io.File

class FolderOptionsSheetFragment : SimpleOptionsSheetFragment() {
	
	companion object {
		
		// statics
		const val TAG = "FOLDER_OPT_SHEET_FRAG"
		private const val NAME = "FolderOptionsSheet"
		private const val KEY_FILE = "FILE_KEY"
		
		// constructor
		fun newInstance(file: File?): FolderOptionsSheetFragment {
			val frag = FolderOptionsSheetFragment()
			frag.arguments = getBundle(file)
			return frag
		}
		
		// bundle
		private fun getBundle(file: File?) = Bundle().also {
			// A null file leaves the key out, so onCreate gets null and loadOptions returns an
			// empty list.
			if (file != null) {
				it.putString(KEY_FILE, file.toString())
			}
		}
	}
	
	// data
	private var file: File? = null
	override val tagName: String = TAG
	override val propertyName: String = NAME
	override val isPrivate: Boolean = false
	
	// fragment
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		this.file = arguments?.getString(KEY_FILE)?.let { File(it) }
	}
	
	override fun loadOptions(): List<IFlexible<*>> {
		val folder = this.file ?: return emptyList()
		
		// return
		return mutableListOf<IFlexible<*>>().also { list ->
			folder.listFiles()?.map { file ->
				val readable_type = file.extension
				// An entry with no dot in its name has an empty extension, so the title is
				// formatted with an empty string.
				val label_temp = getString(R.string.lb_open_x_file).format(readable_type)
				val open_file = Option(
					R.drawable.ic_share_external_open_line_24,
					R.color.appPrimaryColor,
					titleStr = label_temp,
					action = {
						activity?.openFile(file, label_temp)
					})
				list.add(OptionSheetHolder(open_file, mainActivityCallbacks))
			}
		}
	}
}
