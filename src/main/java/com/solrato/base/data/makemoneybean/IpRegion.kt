package com.solrato.base.data.makemoneybean

/**
 * The backend's answer to the region check: whether ads may show in the device's region, and when
 * it answered.
 */
class IpRegion(private val flag: Boolean = true, private val ts: Long = 0) {
    fun getFlag() = flag
    fun getTs() = ts
}
