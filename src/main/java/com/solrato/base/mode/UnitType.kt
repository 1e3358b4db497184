package com.solrato.base.mode

/**
 * The unit analytics amounts are counted in.
 */
class UnitType(val unit: Int)
