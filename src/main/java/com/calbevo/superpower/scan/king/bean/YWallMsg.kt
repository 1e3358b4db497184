/*
 * Pairs a mutable integer index with an optional untyped payload, which defaults to null.
 */
package com.calbevo.superpower.scan.king.bean

/**
 * Both properties are var, so equals and hashCode change if either is reassigned.
 */
data class YWallMsg(var index: Int, var obj: Any? = null)
