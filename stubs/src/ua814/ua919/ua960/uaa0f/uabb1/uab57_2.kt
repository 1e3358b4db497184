// Stands in for an obfuscated reference to Glide's DiskCacheStrategy: ꦜ = DiskCacheStrategy.NONE.
package ua814.ua919.ua960.uaa0f.uabb1

import com.bumptech.glide.load.engine.DiskCacheStrategy

object uab57_2 {
    @JvmField
    val ꦜ: DiskCacheStrategy = DiskCacheStrategy.NONE
}
