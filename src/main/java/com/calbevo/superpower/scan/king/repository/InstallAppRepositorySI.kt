/*
 * Holds a RemoteDataSourceSI reference and exposes no methods of its own.
 */
package com.calbevo.superpower.scan.king.repository

import com.calbevo.superpower.scan.king.repository.datasource.RemoteDataSourceSI

class InstallAppRepositorySI(private val remoteDataSource: RemoteDataSourceSI) {

}
