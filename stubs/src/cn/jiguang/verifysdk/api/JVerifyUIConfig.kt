// Stand-in for the one-tap phone login SDK's auth-page look (see JVerificationInterface): the
// stand-in shows no auth page, so the builder only keeps the values.
package cn.jiguang.verifysdk.api

/**
 * Each Builder setter records its value in a map under a fixed key, with a repeated call
 * overwriting the earlier value, and build() hands that map to the config's values property.
 */
class JVerifyUIConfig private constructor(val values: Map<String, Any>) {

    class Builder {
        private val values = HashMap<String, Any>()
        private fun put(key: String, value: Any) = apply { values[key] = value }

        fun setAuthBGImgPath(path: String) = put("authBGImgPath", path)
        fun setNavColor(color: Int) = put("navColor", color)
        fun setNavText(text: String) = put("navText", text)
        fun setNavTextColor(color: Int) = put("navTextColor", color)
        fun setNavReturnImgPath(path: String) = put("navReturnImgPath", path)
        fun setLogoWidth(width: Int) = put("logoWidth", width)
        fun setLogoHeight(height: Int) = put("logoHeight", height)
        fun setLogoHidden(hidden: Boolean) = put("logoHidden", hidden)
        fun setNumberColor(color: Int) = put("numberColor", color)
        fun setLogBtnText(text: String) = put("logBtnText", text)
        fun setLogBtnTextColor(color: Int) = put("logBtnTextColor", color)
        fun setLogBtnImgPath(path: String) = put("logBtnImgPath", path)
        fun setUncheckedImgPath(path: String) = put("uncheckedImgPath", path)
        fun setCheckedImgPath(path: String) = put("checkedImgPath", path)
        fun setSloganTextColor(color: Int) = put("sloganTextColor", color)
        fun setLogoOffsetY(offset: Int) = put("logoOffsetY", offset)
        fun setLogoImgPath(path: String) = put("logoImgPath", path)
        fun setNumFieldOffsetY(offset: Int) = put("numFieldOffsetY", offset)
        fun setSloganOffsetY(offset: Int) = put("sloganOffsetY", offset)
        fun setLogBtnOffsetY(offset: Int) = put("logBtnOffsetY", offset)
        fun setNumberSize(size: Int) = put("numberSize", size)
        fun setPrivacyState(checked: Boolean) = put("privacyState", checked)
        fun setNavTransparent(transparent: Boolean) = put("navTransparent", transparent)
        fun setPrivacyOffsetY(offset: Int) = put("privacyOffsetY", offset)
        fun build() = JVerifyUIConfig(values)
    }
}
