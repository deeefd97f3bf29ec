/*
 * Builds one shared OkHttp client and Retrofit instance, and creates service proxies from them.
 * init must run before getService, because both backing fields are lateinit and reading them
 * earlier throws. A second init call replaces the client and the Retrofit instance.
 */
package com.bralatec.net

import com.bralatec.net.interceptor.QueryParameterInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

object MyRetrofitClient {
    const val DEFAULT_MILLISECONDS = (30 * 1000).toLong()      //默认的超时时间
    private const val TIME_OUT = 5
    private lateinit var client: OkHttpClient
    private lateinit var retrofitClient: Retrofit

    //ApiService中定义的接口
    fun <S : Any?> getService(serviceClass: Class<S>): S {
        return retrofitClient.create(serviceClass)
    }

    fun init(baseUrl: String, myIsShowLoaCat: Boolean) {
        val builder = OkHttpClient.Builder()
        val httpLoggingInterceptor = HttpLoggingInterceptor { Logger.getLogger("http-net").log(Level.INFO, it) } //设置日志的级别
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY //设置打印数据的级别
        builder.addInterceptor(QueryParameterInterceptor())
            .connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        // QueryParameterInterceptor is added before the logging interceptor, so logged requests
        // already carry the headers it adds.
        if (myIsShowLoaCat) {
            builder.addInterceptor(httpLoggingInterceptor)
        }
        builder.readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
        builder.writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
        // This replaces the 5-second connect timeout set above, so the read, write and connect
        // timeouts all end up at 30000 ms.
        builder.connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
        client = builder.build()
        val retrofitBuilder = Retrofit.Builder()
        retrofitClient = retrofitBuilder.client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
    }
}
