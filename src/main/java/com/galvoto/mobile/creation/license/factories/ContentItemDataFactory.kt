package com.galvoto.mobile.creation.license.factories

import com.galvoto.api.licenses.ContractContentsRequests
import com.galvoto.licenses.models.ContentItemData
import com.galvoto.licenses.models.EligibilityStatusContract
import com.galvoto.models.content.ContentStatus
import com.galvoto.models.images.Avatar

/**
 * A content a contract may be attached to, as the contract's contents list shows it.
 */
class ContentItemDataFactory {
    companion object {
        /**
         * An unknown eligibility reads as not eligible, an unknown status as UNKNOWN.
         */
        fun initWith(content: ContractContentsRequests.ContractContentAPI): ContentItemData =
            ContentItemData(
                id = content.id,
                title = content.title.orEmpty(),
                contentStatus = content.status?.let { status -> ContentStatus.entries.firstOrNull { it.name == status } ?: ContentStatus.UNKNOWN },
                avatar = content.imageUrl?.let { Avatar.initWith(it) },
                isAttached = content.attached == true,
                eligibilityStatus = EligibilityStatusContract.entries.firstOrNull { it.value == content.eligibility } ?: EligibilityStatusContract.NO,
                duration = content.duration,
                bpmValue = content.bpm,
                streamUrl = content.streamUrl,
            )
    }
}
