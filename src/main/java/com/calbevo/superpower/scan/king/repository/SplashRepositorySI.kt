package com.calbevo.superpower.scan.king.repository

import com.calbevo.superpower.scan.king.repository.datasource.RemoteDataSourceSI

/**
 * The class stores a RemoteDataSourceSI passed in at construction and declares no methods.
 */
class SplashRepositorySI constructor(
    private val splashRemoteDataSource: RemoteDataSourceSI
) {

}
