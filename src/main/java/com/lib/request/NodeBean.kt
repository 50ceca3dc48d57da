/*
 * Generic holder pairing a name and preview string with optional resources.
 */
package com.lib.request

import androidx.annotation.Keep

@Keep
data class NodeBean<T>(
    var name: String,
    var resources: T?,
    var preview: String
)
