// Stand-in for the EzPermission library, which no registry here serves: it checks the
// permissions, asks the activity for those it lacks, and reports the granted, denied and
// permanently denied sets when the answer comes (AppCompatActivity's stand-in hands it on).
package com.androidisland.ezpermission

import android.app.Activity
import android.content.pm.PackageManager

class EzPermission private constructor(private val activity: Activity) {

    fun permissions(vararg permissions: String) = Request(activity, permissions.toSet())

    class Request(private val activity: Activity, private val permissions: Set<String>) {

        fun request(listener: (Set<String>, Set<String>, Set<String>) -> Unit) {
            val lacking = permissions.filter {
                activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED
            }
            if (lacking.isEmpty()) {
                listener(permissions, emptySet(), emptySet())
            } else {
                pending[activity] = Pair(permissions - lacking.toSet(), listener)
                activity.requestPermissions(lacking.toTypedArray(), REQUEST_CODE)
            }
        }
    }

    companion object {
        private const val REQUEST_CODE = 0x7E57
        private val pending =
            HashMap<Activity, Pair<Set<String>, (Set<String>, Set<String>, Set<String>) -> Unit>>()

        fun with(activity: Activity) = EzPermission(activity)

        fun onResult(activity: Activity, requestCode: Int, permissions: Array<String>, results: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val (alreadyGranted, listener) = pending.remove(activity) ?: return
            val answered = permissions.indices.groupBy(
                { results.getOrNull(it) == PackageManager.PERMISSION_GRANTED },
                { permissions[it] })
            val denied = answered[false].orEmpty().toSet()
            val permanentlyDenied = denied.filterNot { activity.shouldShowRequestPermissionRationale(it) }.toSet()
            listener(alreadyGranted + answered[true].orEmpty(), denied, permanentlyDenied)
        }
    }
}
