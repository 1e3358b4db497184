/*
 * Three mutable String fields, compared, hashed and copied by value as a data class.
 */
package com.calbevo.superpower.scan.king.bean

data class RemoveHandwriting(
    var log_id:String,
    var image_processed:String,
    var pdf_file_size:String,
)
