/*
 * Declares a view model with no members of its own, inheriting everything from BaseViewModel.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.vm.base.BaseViewModel

class FileChooseViewModel : BaseViewModel()
