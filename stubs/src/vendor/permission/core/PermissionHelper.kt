// Stands in for the unpublished RxPermissions-like helpers vendor.permission.core.PermissionHelper and
// thirdparty.permission.common.PermissionRequest (callers now import this one, the second under its own
// name): request(permissions...) asks for the permissions not yet granted through a headless fragment
// and emits one Permission for them all, granted when each is (RxPermissions' requestEachCombined).
package vendor.permission.core

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class Permission(val name: String, val granted: Boolean, val shouldShowRationale: Boolean) {
    val denied: Boolean get() = !granted
}

class PermissionHelper(private val activity: FragmentActivity) {

    fun request(vararg permissions: String): Observable<Permission> = Observable.defer {
        val granted = permissions.filter { isGranted(it) }.map { Permission(it, true, false) }
        val missing = permissions.filterNot { isGranted(it) }
        if (missing.isEmpty()) Observable.fromIterable(granted)
        else Observable.fromIterable(granted).concatWith(requestMissing(missing.toTypedArray()))
    }.toList().map { all ->
        // one answer for the whole request (RxPermissions' requestEachCombined): callers act once
        Permission(all.joinToString(", ") { it.name }, all.all { it.granted }, all.any { it.shouldShowRationale })
    }.toObservable()

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private fun requestMissing(permissions: Array<String>): Observable<Permission> {
        val fragment = RequestFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        fragment.requestPermissions(permissions, REQUEST_CODE)
        return fragment.results
    }

    class RequestFragment : Fragment() {
        internal val results = PublishSubject.create<Permission>()

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            permissions.forEachIndexed { i, name ->
                val granted = grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
                results.onNext(Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)))
            }
            results.onComplete()
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    private companion object {
        const val TAG = "PermissionHelper"
        const val REQUEST_CODE = 42
    }
}
