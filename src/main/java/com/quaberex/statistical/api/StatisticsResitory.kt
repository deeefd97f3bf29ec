/*
 * Wraps each call of the statistics Retrofit service in processApiResponse so callers get a
 * Results value instead of a raw Response, passing every query map through unchanged.
 */
package com.quaberex.statistical.api

import com.quaberex.statistical.model.SchemaGroup
import com.quaberex.statistical.model.SearchResult
import com.quaberex.statistical.model.StatisticsDrugs
import com.bralatec.net.MyRetrofitClient
import com.bralatec.net.response.processApiResponse
import com.bralatec.net.retrofit.bean.Results

class StatisticsResitory {
    /**
     * Lazy, so the service is only requested from MyRetrofitClient on the first repository call
     * and then reused.
     */
    private val apiservice: StatisticsService by lazy {
        MyRetrofitClient.getService(StatisticsService::class.java)
    }

    suspend fun distributionMedicine(map: Map<String, String?>): Results<MutableList<StatisticsDrugs>?> {
        return processApiResponse {
            apiservice.distributionMedicine(map)
        }
    }

    suspend fun distributionSearch(map: Map<String, String?>): Results<SearchResult?> {
        return processApiResponse {
            apiservice.distributionSearch(map)
        }
    }

    suspend fun distributionStatistic(map: Map<String, String?>): Results<SchemaGroup?> {
        return processApiResponse {
            apiservice.distributionStatistic(map)
        }
    }
}
