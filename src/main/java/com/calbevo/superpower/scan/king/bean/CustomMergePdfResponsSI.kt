/*
 * Carries base64-encoded PDFs together with a list of preview entries, and can be serialized.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class CustomMergePdfResponsSI(var pdfsBase64: List<String>,var customMergeSort:List<PdfPreviewResponsSI>) : Serializable
