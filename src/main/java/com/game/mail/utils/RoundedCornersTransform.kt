/*
 * Center-crops the image to the requested size, then paints that crop through a bitmap shader as a
 * rounded rectangle onto a transparent pooled bitmap. Pixels outside the rounded corners stay
 * clear.
 */
package com.game.mail.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

// 按给定半径把图片绘制成圆角
class RoundedCornersTransform(private val radius: Float) : BitmapTransformation() {
    /**
     * Writes the class name and radius into the digest.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Putting the radius in the key keeps cached results for different radii apart.
        messageDigest.update("com.game.mail.utils.RoundedCornersTransform$radius".toByteArray(Charsets.UTF_8))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        // ARGB_8888 keeps an alpha channel for the clear corners.
        val roundedBitmap = pool.get(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(roundedBitmap)
        val paint = Paint()
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        // The rectangle matches the crop's bounds, so the shader maps it pixel for pixel and CLAMP
        // edges never show.
        val rectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        canvas.drawRoundRect(rectF, radius, radius, paint)
        return roundedBitmap
    }
}
