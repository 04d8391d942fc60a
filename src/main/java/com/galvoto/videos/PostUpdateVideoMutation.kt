/*
 * Defines a GraphQL mutation that sends a video ID and a VideoInput to the server's saveVideo
 * field and turns the reply into typed Kotlin objects. The mutation instance gives the Apollo
 * runtime its variables, the minified query text, an operation name and an ID, and
 * composeRequestBody builds the request from them through OperationRequestBodyComposer. On the way
 * back, parse hands the bytes to SimpleOperationResponseParser together with this mutation.
 * Data.invoke then reads the nullable saveVideo object, SaveVideo.invoke reads its __typename, and
 * Fragments.invoke reads VideoReviewFragment from that same reader. Each nested type also has a
 * marshaller that writes the same shape back out through a ResponseWriter.
 */
package com.galvoto.videos

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.VideoReviewFragment
import com.galvoto.type.VideoInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The two constructor properties are the only mutation inputs. Being a data class, two mutations
 * with equal videoID and videoInput compare equal; the variables property below is declared in the
 * body, so it is left out of equals, hashCode and copy.
 */
data class PostUpdateVideoMutation(val videoID: String, val videoInput: VideoInput): Mutation<PostUpdateVideoMutation.Data, PostUpdateVideoMutation.Data, Operation.Variables> {

  /**
   * Marked transient so Java serialization skips the anonymous Variables object. Its methods read
   * the outer properties through this@PostUpdateVideoMutation each time they are called.
   */
  @Transient
  private val variables: Operation.Variables = object: Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // The keys match the $videoID and $videoInput names declared in QUERY_DOCUMENT, and a
            // new map is built on every call.
            val result = mutableMapOf<String, Any?>()
            result["videoID"] = this@PostUpdateVideoMutation.videoID
            result["videoInput"] = this@PostUpdateVideoMutation.videoInput
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            val thiz = this@PostUpdateVideoMutation
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // Writes the same two values as valueMap. videoInput delegates to its own
                    // marshaller, so VideoInput decides how its nested fields are written.
                    writer.writeString("videoID", thiz.videoID)
                    writer.writeObject("videoInput", thiz.videoInput.marshaller())
                }
            }
        }
    }

    override fun queryDocument(): String {
      return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
      return variables
    }

    override fun name(): OperationName {
      return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
      return object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): PostUpdateVideoMutation.Data {
          return Data.invoke(responseReader)
        }
      }
    }

    /**
     * The other three parse overloads all funnel into this one. The ByteString forms wrap the
     * bytes in an okio Buffer, and the forms without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<PostUpdateVideoMutation.Data> {
      return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<PostUpdateVideoMutation.Data> {
      return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<PostUpdateVideoMutation.Data> {
      return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<PostUpdateVideoMutation.Data> {
      return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * In this overload and the no-argument one, the query text is always sent and automatic
     * persisted queries are off. Only the three-argument overload lets a caller change either
     * flag.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
      return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )
    }

    override fun composeRequestBody(): ByteString {
      return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
      return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
      )
    }

    override fun operationId(): String {
      return OPERATION_ID
    }

    /**
     * The data type and the wrapped type are both Data here, so the parsed data is returned
     * unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? {
      return data
    }

    companion object {
        /**
         * Returned by operationId(); as a constant it is the same for every instance, whatever the
         * variables.
         */
        const val OPERATION_ID: String =
                "fa2f841d08e5caa7c08e533a9dee3075aa311d0298a35cfadcb4589b03a72e6b"

        /**
         * The text is minified once, when the companion is initialized. It declares both variables
         * as non-null and spreads VideoReviewFragment, which in turn nests ArtworkFragment,
         * ProfileFragment, SocialLinkFragment and ActivitiesFragment.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation PostUpdateVideo(\$videoID: String!, \$videoInput: VideoInput!) {\n  saveVideo(video: \$videoInput, id: \$videoID) {\n    __typename\n    ...VideoReviewFragment\n  }\n}\nfragment VideoReviewFragment on Video {\n  __typename\n  id\n  v2Id\n  title\n  description\n  artwork {\n    __typename\n    ...ArtworkFragment\n  }\n  profile {\n    __typename\n    ...ProfileFragment\n  }\n  visibility\n  featured\n  created\n  releaseDate\n  visibility\n  status\n  youTubeId\n}\nfragment ArtworkFragment on Image {\n  __typename\n  small: fitInUrl(width: 240, height: 240)\n  medium: fitInUrl(width: 400, height: 400)\n  large: fitInUrl(width: 800, height: 800)\n  extraLarge: fitInUrl(width: 1200, height: 1200)\n  keepAspectRatio: fitInUrl(width: 1200)\n  assetId\n  contentType\n  name\n  size\n  width\n  height\n}\nfragment ProfileFragment on Profile {\n  __typename\n  memberId\n  v2Id\n  avatar {\n    __typename\n    ...ArtworkFragment\n  }\n  displayName\n  username\n  location\n  bio\n  badges\n  socialLinks {\n    __typename\n    ...SocialLinkFragment\n  }\n  socialInteractions(actions: [FOLLOW])\n  activities {\n    __typename\n    ...ActivitiesFragment\n  }\n}\nfragment SocialLinkFragment on SocialLink {\n  __typename\n  profileName\n  link\n  network\n  friendlyName\n}\nfragment ActivitiesFragment on Activities {\n  __typename\n  comment\n  follow\n  itemId\n  like\n  play\n  purchase\n  rePost\n  sale\n}")

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "PostUpdateVideo"
            }
        }
    }

    /**
     * __typename defaults to "Video", the type named in the fragment's on clause. fragments holds
     * the fragment data read from the same response object.
     */
    data class SaveVideo(val __typename: String = "Video", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], this@SaveVideo.__typename)
                    // The fragment fields are written into the same writer right after __typename,
                    // with no nested object. This mirrors how Fragments.invoke reads them from the
                    // same reader.
                    this@SaveVideo.fragments.marshaller().marshal(writer)
                }
            }
        }

        data class Fragments(val videoReviewFragment: VideoReviewFragment) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(this@Fragments.videoReviewFragment.marshaller())
                    }
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! throws if the reader yields null. A saveVideo object whose fragment
                 * cannot be read therefore fails the parse rather than producing a Fragments with
                 * no data.
                 */
                fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(reader.readFragment<VideoReviewFragment>(RESPONSE_FIELDS[0]) { VideoReviewFragment.invoke(it) }!!)
                }

                /**
                 * Wraps invoke in a ResponseFieldMapper, for callers that need a mapper for the
                 * fragments alone.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object : ResponseFieldMapper<Fragments> {
                        override fun map(responseReader: ResponseReader): Fragments {
                            return Fragments.invoke(responseReader)
                        }
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first, then passes the same reader to Fragments.invoke. The !!
             * makes a missing __typename throw; the "Video" default is not used.
             */
            fun invoke(reader: ResponseReader): SaveVideo {
                return SaveVideo(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    SaveVideo.Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<PostUpdateVideoMutation.SaveVideo> {
               return object : ResponseFieldMapper<PostUpdateVideoMutation.SaveVideo> {
                    override fun map(responseReader: ResponseReader): PostUpdateVideoMutation.SaveVideo {
                        return SaveVideo.invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * saveVideo is nullable to match its response field, so a null server result parses to
     * Data(null).
     */
    data class Data(val saveVideo: SaveVideo?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // When saveVideo is null, a null marshaller is passed, so the field is written
                    // as null.
                    writer.writeObject(RESPONSE_FIELDS[0], (saveVideo)?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The arguments map ties saveVideo's video and id arguments to the videoInput and
             * videoID variables, the same names used in valueMap. The true flag marks the field as
             * nullable, matching Data.saveVideo.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("saveVideo", "saveVideo", mapOf(
                    "video" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "videoInput"
                    ),
                    "id" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "videoID"
                    )
                ), true, null)
            )

            fun invoke(reader: ResponseReader): PostUpdateVideoMutation.Data {
                // readObject hands SaveVideo.invoke a reader for the saveVideo object, and its
                // nullable result is stored in Data as it is.
                return PostUpdateVideoMutation.Data(reader.readObject<PostUpdateVideoMutation.SaveVideo>(RESPONSE_FIELDS[0]) { SaveVideo.invoke(it) })
            }

            /**
             * Builds the same mapping as the mutation's responseFieldMapper, for code that needs a
             * mapper for Data without the mutation instance.
             */
            fun Mapper(): ResponseFieldMapper<PostUpdateVideoMutation.Data> {
               return object : ResponseFieldMapper<PostUpdateVideoMutation.Data> {
                    override fun map(responseReader: ResponseReader): PostUpdateVideoMutation.Data {
                        return Data.invoke(responseReader)
                    }
                }
            }
        }
    }
}
