package com.solrato.base.mode

/**
 * What the app tells the ad layer at start: its source name, channel, version and environment.
 */
class JPConfigs(
    val appSource: String,
    val channel: String,
    val version: String,
    val env: Int,
    val logDebug: Boolean = false
)
