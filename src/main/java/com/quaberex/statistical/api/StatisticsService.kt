/*
 * Declares the three GET endpoints under base/distribution that the repository calls. Each takes
 * its whole query string from a map and returns its body wrapped in BaseResponse inside a Retrofit
 * Response.
 */
package com.quaberex.statistical.api

import com.quaberex.statistical.model.SchemaGroup
import com.quaberex.statistical.model.SearchResult
import com.quaberex.statistical.model.StatisticsDrugs
import com.bralatec.net.retrofit.net.BaseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface StatisticsService {
    /***
     * 搜索
     */
    @GET("base/distribution/search")
    suspend fun distributionSearch(@QueryMap map: Map<String,String?>):Response<BaseResponse<SearchResult>>



    /**
     * Returns grouped statistics as a SchemaGroup.
     */
    @GET("base/distribution/org/statistic")
    suspend fun distributionStatistic(@QueryMap map: Map<String,String?>):Response<BaseResponse<SchemaGroup>>


    /***
     * 经销商下商品
     */
    @GET("base/distribution/medicine")
    suspend fun distributionMedicine(@QueryMap map: Map<String,String?>):Response<BaseResponse<MutableList<StatisticsDrugs>>>
}
