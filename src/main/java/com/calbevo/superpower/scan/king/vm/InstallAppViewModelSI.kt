/*
 * Holds an InstallAppRepositorySI on a BaseViewModel and declares no members of its own.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.repository.InstallAppRepositorySI
import com.calbevo.superpower.scan.king.vm.base.BaseViewModel

class InstallAppViewModelSI(private val installAppRepository: InstallAppRepositorySI) :
    BaseViewModel() {
}
