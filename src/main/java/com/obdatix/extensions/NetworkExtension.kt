package com.obdatix.extensions

import android.os.Handler
import android.os.Looper

import app.network.converters.ScalarConverterFactory

import com.obdatix.SevenApplication
import com.obdatix.network.RestApis
import com.obdatix.utilsHelper.Constants

import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The system property that points the app at another server than Constants.Config.DEFAULT_URL. */
const val BASE_URL_PROPERTY = "obdatix.base_url"

private val okHttpClient by lazy { OkHttpClient() }

/**
 * The web service's client, its answers delivered on the main thread. Every caller passes false,
 * and the flag selects no other client.
 */
fun getRestApis(flag: Boolean): RestApis {
    val mainThread = Handler(Looper.getMainLooper())
    return Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: Constants.Config.INSTANCE.getDEFAULT_URL())
        .client(okHttpClient)
        .callbackExecutor { mainThread.post(it) }
        .addConverterFactory(ScalarConverterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(RestApis::class.java)
}

/**
 * Runs the call: a parsed answer goes to onSuccess, a failure's message to onFailure, and
 * onNoInternetFailure runs instead of the call when no network is up.
 */
fun <T> Call<T>.callApi(onSuccess: (T) -> Unit, onFailure: (String) -> Unit, onNoInternetFailure: () -> Unit) {
    if (!isNetworkAvailable(SevenApplication.getAppInstance())) {
        onNoInternetFailure()
        return
    }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (response.isSuccessful && body != null) onSuccess(body) else onFailure(response.message())
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            onFailure(t.message ?: t.toString())
        }
    })
}

@JvmName("callApiFor")
fun <T> callApi(call: Call<T>, onSuccess: (T) -> Unit, onFailure: (String) -> Unit, onNoInternetFailure: () -> Unit) =
    call.callApi(onSuccess, onFailure, onNoInternetFailure)
