// Stands in for sdk.core.lib.util.CodecUtils, the codec of the code's hidden strings. By the project's
// rules no working decoder is written: encode and decode hand the text back unchanged.
package sdk.core.lib.util

object CodecUtils {
    @JvmStatic
    fun encode(text: String): String = text

    @JvmStatic
    fun decode(text: String): String = text
}
