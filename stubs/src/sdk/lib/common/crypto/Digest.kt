// Stands in for the unpublished sdk.lib.common.crypto.Digest: digest(text) is the SHA-256 of the
// text's UTF-8 bytes as lower-case hex.
package sdk.lib.common.crypto

import java.security.MessageDigest

object Digest {
    @JvmStatic
    fun digest(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
