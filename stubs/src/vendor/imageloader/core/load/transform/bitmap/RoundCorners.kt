// Stands in for the round-corner transform of the unpublished vendor.imageloader.core image loader:
// RoundCorners(radiusPx) is Glide's RoundedCorners.
package vendor.imageloader.core.load.transform.bitmap

typealias RoundCorners = com.bumptech.glide.load.resource.bitmap.RoundedCorners
