/*
 * Feeds a Banner with one zoomable PhotoView page per image source string. Each holder is created
 * from item_img, and the source is loaded through Glide when the page is bound.
 */
package com.calbevo.superpower.scan.king.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bm.library.PhotoView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevo.superpower.scan.king.R
import com.youth.banner.adapter.BannerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class BannerImgAdapter(
    val context: Context, datas: List<String>
) : BannerAdapter<String, BannerImgAdapter.BannerHolder>(datas) {


    class BannerHolder(itemView: View) : BaseViewHolder(itemView) {
        var photoview: PhotoView = itemView.findViewById(R.id.photoview)
    }

    /**
     * Caching is turned off on disk and in memory, so every bind fetches and decodes the image
     * again. A null holder makes the !! throw a NullPointerException.
     */
    override fun onBindView(holder: BannerHolder?, data: String?, position: Int, size: Int) {
        holder?.photoview?.enable()
        Glide.with(context).load(data).diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(holder?.photoview!!)

    }

    /**
     * Inflating with attachToRoot false lets the Banner's RecyclerView attach the page itself.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerHolder {
        return BannerHolder(
            LayoutInflater.from(context).inflate(R.layout.item_img, parent, false)
        )
    }

}
