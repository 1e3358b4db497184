package com.solrato.base.data

import com.solrato.base.mode.JPBean

/**
 * Looks up ad positions in the loaded ad configuration.
 */
object JPDetailHelper {
    /** The position with this id, or null when the configuration has none (or the id is empty). */
    @JvmStatic
    fun findXBeanByPositionId(positionId: String?): JPBean? {
        if (positionId.isNullOrEmpty()) return null
        return JPLuck.getConf().findPosition(positionId)
    }
}
