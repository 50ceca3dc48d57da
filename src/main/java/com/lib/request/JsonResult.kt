package com.lib.request

import androidx.annotation.Keep

/** A server list: its version and its nodes. */
@Keep
data class JsonResult<T>(
    var version: String?,
    var nodes: ArrayList<NodeBean<T>>?
)
