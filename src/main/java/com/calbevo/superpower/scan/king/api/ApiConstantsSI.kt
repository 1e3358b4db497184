package com.calbevo.superpower.scan.king.api

const val newUrl = "https://api.scanapp.example/"
const val debugUrl = "https://test.scanapp.example/"
const val NEW_URL = 2

const val IS_DEBUG = false

fun getHost(hostType: Int): String {
    // -Dscan.api.host=<url ending in "/"> points every host type elsewhere, e.g. a local test server.
    System.getProperty("scan.api.host")?.let { return it }
    // Only NEW_URL (2) picks a host; debugUrl is never returned here.
    lateinit var host: String
    if (hostType == NEW_URL) {
        host = newUrl
    }
    // Any other host type leaves host unset and fails on read.
    return host
}
