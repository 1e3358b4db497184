package com.solrato.base.mode

/**
 * What an ad event tells about the ad: its unit id and, when the network reports it, its eCPM.
 */
class JPATAdInfo(val luckId: String, val ecpm: String = "")
