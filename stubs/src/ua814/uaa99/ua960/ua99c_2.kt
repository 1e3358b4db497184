// Stands in for an obfuscated reference to RxPermissions (com.tbruyelle.rxpermissions2, not served):
// ua99c_2(activity).ꨏ(permissions...) = requestEachCombined, the result's ꦜ = granted. Hands on to the
// PermissionHelper stand-in.
package ua814.uaa99.ua960

import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import vendor.permission.core.PermissionHelper

class ua99c_2(activity: FragmentActivity) {
    private val helper = PermissionHelper(activity)

    fun ꨏ(vararg permissions: String): Observable<Result> =
        helper.request(*permissions).map { Result(it.name, it.granted) }

    class Result(val name: String, val ꦜ: Boolean)
}
