/*
 * Groups three nullable String properties that start null and are set individually.
 */
package com.calbevo.superpower.scan.king.bean

class UpdateRequestSI {
    var configKey: String? = null
    var channelName: String? = null
    var appSource: String? = null
}
