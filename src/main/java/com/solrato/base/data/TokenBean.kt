package com.solrato.base.data

/**
 * The backend's answer to a token request.
 */
class TokenBean(val token: String = "", val expire: Long = 0)
