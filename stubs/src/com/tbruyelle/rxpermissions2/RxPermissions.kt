// Stands in for RxPermissions (com.github.tbruyelle:rxpermissions, not served):
// RxPermissions(activity).requestEachCombined(permissions...) emits one Permission for them all,
// granted when each is. Hands on to the PermissionHelper stand-in.
package com.tbruyelle.rxpermissions2

import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import vendor.permission.core.PermissionHelper

class RxPermissions(activity: FragmentActivity) {
    private val helper = PermissionHelper(activity)

    fun requestEachCombined(vararg permissions: String): Observable<Permission> =
        helper.request(*permissions).map { Permission(it.name, it.granted, it.shouldShowRationale) }
}

class Permission(
    @JvmField val name: String,
    @JvmField val granted: Boolean,
    @JvmField val shouldShowRequestPermissionRationale: Boolean,
)
