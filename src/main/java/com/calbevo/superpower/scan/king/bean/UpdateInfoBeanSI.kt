/*
 * Groups four nullable String properties, each null until a caller sets it.
 */
package com.calbevo.superpower.scan.king.bean

class UpdateInfoBeanSI {
    var versionId: String? = null
    var versionBody: String? = null
    var mustUpdate: String? = null
    var downloadUrl: String? = null
}
