package com.solrato.base.mode

/**
 * One ad position: the ad unit id (luckId) and the type number of its kind.
 */
class JPBean(val luckTypeId: Int, val luckId: String) {
    constructor(type: LuckTypeId, luckId: String) : this(type.typeId, luckId)
}
