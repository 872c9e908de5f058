package com.game.mail.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import java.security.MessageDigest

// 按给定半径把图片绘制成圆角
class RoundedCornersTransform(private val radius: Float) : z.f_2() {
    /**
     * radius is used only when drawing; this method writes nothing into the digest.
     */
    override fun a(messageDigest: MessageDigest) {}

    override fun c(pool: s.d_2, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = z.a0_2.b(pool, toTransform, outWidth, outHeight)
        // The output comes from the pool in ARGB_8888, which has an alpha channel, so the corners
        // cut away stay transparent.
        val roundedBitmap = pool.g(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(roundedBitmap)
        val paint = Paint()
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val rectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // The same radius is used for x and y, so each corner is a circular arc.
        canvas.drawRoundRect(rectF, radius, radius, paint)
        return roundedBitmap
    }
}
