package com.solrato.base.mode

/**
 * Why an ad request gave no ad: the unit id, a message and the network's code.
 */
class JPAdError(val luckId: String, val msg: String, val code: String) {
    override fun toString() = "JPAdError(luckId=$luckId, code=$code, msg=$msg)"
}
