package com.calbevo.superpower.scan.king.ui.camera
