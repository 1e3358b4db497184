package com.solrato.base.jpapi

/**
 * The backend hosts, by the host type JPApiConstants.getHost takes (1 the log host, else the api).
 */
enum class DomainType(val value: Int) {
    LOG(1),
    NORMAL(2)
}
