/*
 * Holds a SplashRepositorySI privately and adds no members beyond what BaseViewModel provides.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.repository.SplashRepositorySI
import com.calbevo.superpower.scan.king.vm.base.BaseViewModel

class SplashViewModelSI(
    private val splashRepository: SplashRepositorySI
) : BaseViewModel()
