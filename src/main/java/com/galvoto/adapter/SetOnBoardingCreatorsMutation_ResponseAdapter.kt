/*
 * Turns the JSON response of SetOnBoardingCreatorsMutation into its Data object and back. Its only
 * field is setListenerOnboardingMusicians, which may be null. That field's object goes to the
 * nested SetListenerOnboardingMusicians adapter, wrapped by obj(true) so it is buffered and by
 * nullable() so a JSON null short-circuits to null. The nested adapter reads __typename, rewinds,
 * and passes the whole object to ExposedOnboardingFragmentImpl_ResponseAdapter, returning both the
 * type name and the fragment.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.SetOnBoardingCreatorsMutation
import com.galvoto.fragment.ExposedOnboardingFragmentImpl_ResponseAdapter

object SetOnBoardingCreatorsMutation_ResponseAdapter {
    object Data : Adapter<SetOnBoardingCreatorsMutation.Data> {
        /**
         * This must list the same key that toJson writes, or a written response would not read
         * back.
         */
        val RESPONSE_NAMES = listOf("setListenerOnboardingMusicians")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): SetOnBoardingCreatorsMutation.Data {
            var _setListenerOnboardingMusicians:
                    SetOnBoardingCreatorsMutation.SetListenerOnboardingMusicians? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _setListenerOnboardingMusicians = SetListenerOnboardingMusicians.obj(true).nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            // Both {"setListenerOnboardingMusicians": null} and an empty object produce a Data
            // whose field is null.
            return SetOnBoardingCreatorsMutation.Data(
                setListenerOnboardingMusicians = _setListenerOnboardingMusicians
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SetOnBoardingCreatorsMutation.Data,
        ) {
            writer.name("setListenerOnboardingMusicians")
            SetListenerOnboardingMusicians.obj(true).nullable().toJson(writer, customScalarAdapters,
                    value.setListenerOnboardingMusicians)
        }
    }

    object SetListenerOnboardingMusicians :
            Adapter<SetOnBoardingCreatorsMutation.SetListenerOnboardingMusicians> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): SetOnBoardingCreatorsMutation.SetListenerOnboardingMusicians {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A repeated __typename key keeps the last value, and any result other than 0
                    // ends the loop before the rewind.
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object from the start
            reader.rewind()
            val exposedOnboardingFragment_UserNode =
                    ExposedOnboardingFragmentImpl_ResponseAdapter.ExposedOnboardingFragment.fromJson(reader,
                    customScalarAdapters)
            // !! throws NullPointerException when no __typename was read, after the fragment has
            // already been parsed.
            return SetOnBoardingCreatorsMutation.SetListenerOnboardingMusicians(
                __typename = __typename!!,
                exposedOnboardingFragment = exposedOnboardingFragment_UserNode
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SetOnBoardingCreatorsMutation.SetListenerOnboardingMusicians,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are appended after __typename inside the object that obj
            // opened, so reading this output back finds both in the same object.
            ExposedOnboardingFragmentImpl_ResponseAdapter.ExposedOnboardingFragment.toJson(writer,
                    customScalarAdapters, value.exposedOnboardingFragment)
        }
    }
}
