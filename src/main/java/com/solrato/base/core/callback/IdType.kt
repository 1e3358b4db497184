package com.solrato.base.core.callback

/** The ids the ad layer keeps for an install. */
enum class IdType { FID, ATTRIBUTION, FINGERPRINT, MAC }
