package com.calbevo.superpower.scan.king.ui.base

enum class FileShareType{
    IMAGE, FILE, FILEFOLDER
}
