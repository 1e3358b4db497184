// Stands in for an unpublished key-value store facade (lib.util.storage.kv.KvStore), also used under
// the name app.common.util.helper.SpHelper: getInstance(), getBoolean(key, def), putBoolean(key, value),
// kept in MMKV's default instance.
package lib.util.storage.kv

import com.tencent.mmkv.MMKV

class KvStore private constructor() {

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = MMKV.defaultMMKV().decodeBool(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        MMKV.defaultMMKV().encode(key, value)
    }

    companion object {
        private val store by lazy { KvStore() }

        @JvmStatic
        fun getInstance(): KvStore = store
    }
}
