// Stands in for an obfuscated reference to iText 5's PdfReader (com.itextpdf.text.pdf.PdfReader):
// ua882(path) opens the file, ꪙ() = isOpenedWithFullPermissions.
package ua814.ua917.ua99c.ua93b

import com.itextpdf.text.pdf.PdfReader

class ua882(filename: String) : PdfReader(filename) {
    fun ꪙ(): Boolean = isOpenedWithFullPermissions
}
