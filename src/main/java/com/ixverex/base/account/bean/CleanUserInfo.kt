/*
 * Immutable holder of four required and seven nullable strings, with equality and copy generated
 * by the data class.
 */
package com.ixverex.base.account.bean

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class CleanUserInfo(
    val af_status: String,
    val click_time: String,
    val install_time: String,
    val media_source: String,
    val campaign_name: String?,
    val ad_id: String?,
    val os: String?,
    val callback_param: String?,
    val af_siteid: String?,
    val campaign_id: String?,
    val advertiser_id: String?
)
