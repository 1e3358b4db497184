/*
 * Gathers feedback details in mutable properties, most of which are nullable and start as null.
 */
package com.calbevo.superpower.scan.king.bean

class FeedbackBeanSI {
    var appSource: String? = null
    var appVersion: Int = 100
    var channel: String? = null
    var contact: String? = null
    var content: String? = null
    var deviceId: String? = null
    var userId: Int? = null
    /**
     * Stays ADVISE unless the caller assigns another type.
     */
    var feedbackType: String = "ADVISE"
    var picture: String? = null
    var score: Int = 0
}
