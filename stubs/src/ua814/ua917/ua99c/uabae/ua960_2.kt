// Stands in for an obfuscated reference to iText 5's BadPasswordException, thrown when a PDF needs a
// password to open.
package ua814.ua917.ua99c.uabae

typealias ua960_2 = com.itextpdf.text.exceptions.BadPasswordException
