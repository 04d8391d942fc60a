package com.galvoto.support.contact

import com.galvoto.api.APIWrapper
import com.galvoto.support.contact.models.Contact
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sends the contact form. The first commit names no operation for it (only the form's Contact and
 * SupportStore.sendContactUsForm), so it is a plain REST post on the core API; the answer is the
 * HTTP status code, and any other status than 2xx fails the Single.
 */
class ContactRequests private constructor() {

    private interface ContactRequestsInterface {
        @POST("support/contact")
        fun sendContact(@Body contact: Contact): Single<Response<Unit>>
    }

    private val contactRequestsInterface: ContactRequestsInterface = Retrofit.Builder()
        .baseUrl("https://core.prod.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(ContactRequestsInterface::class.java)

    private object Holder {
        val INSTANCE = ContactRequests()
    }

    companion object {
        private val instance: ContactRequests by lazy { Holder.INSTANCE }

        fun sendContact(contact: Contact): Single<Int> =
            instance.contactRequestsInterface.sendContact(contact)
                .subscribeOn(Schedulers.io())
                .map { response -> if (response.isSuccessful) response.code() else throw HttpException(response) }
    }
}
