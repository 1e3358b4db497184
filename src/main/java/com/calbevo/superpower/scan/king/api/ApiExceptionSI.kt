package com.calbevo.superpower.scan.king.api

/**
 * 统一异常处理
 */
class ApiExceptionSI(var code: Int, override var message: String) : RuntimeException()
