package com.norbelia.total.scan

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Test images: a PNG holding a QR code of [text], drawn with ZXing on a white margin. */
fun writeQrPng(file: File, text: String, size: Int = 400): File {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 2))
    val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
    for (y in 0 until size) for (x in 0 until size) image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
    ImageIO.write(image, "png", file)
    return file
}

/** A plain white PNG with no code in it. */
fun writeBlankPng(file: File, size: Int = 200): File {
    val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
    for (y in 0 until size) for (x in 0 until size) image.setRGB(x, y, 0xFFFFFF)
    ImageIO.write(image, "png", file)
    return file
}
