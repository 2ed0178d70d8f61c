/*
 * Converts Android bitmaps between forms and sizes: Base64 text to and from JPEG images, drawables
 * to ARGB_8888 bitmaps, and matrix or sampled rescaling. The methods keep no state, so the shared
 * instance and new instances behave the same. compressImage chains the steps: it re-encodes as
 * JPEG, reads only the bounds to pick a sample size toward 512 pixels, decodes at that size, then
 * runs compressBitmap's quality loop.
 */
package com.torrelia.framwork.utiles

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.DisplayMetrics
import kotlin.LazyThreadSafetyMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException

open class BitmapUtils {

    companion object {

        /**
         * The getter is renamed because on the JVM it would otherwise clash with getInstance
         * below; creation is synchronized, so concurrent first callers get one object.
         */
        @get:JvmName("getSharedInstance")
        val instance: BitmapUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BitmapUtils() }

        @JvmStatic
        fun getInstance(): BitmapUtils = instance
    }

    fun decodeBitmap(str: String?): Bitmap? {
        // Base64.decode throws IllegalArgumentException on malformed text; well-formed data that
        // is not an image makes decodeByteArray return null.
        val decode: ByteArray = Base64.decode(str, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decode, 0, decode.size)
    }

    fun scaleBitmap(b: Bitmap, scaleX: Float, scaleY: Float): Bitmap {
        val width = b.width
        val height = b.height
        val matrix = Matrix()
        // Dividing by the current size makes scaleX and scaleY target pixel sizes, not factors: a
        // 200x100 bitmap with 400 and 50 gets factors 2 and 0.5 and becomes 400x50.
        matrix.postScale(scaleX / width, scaleY / height)
        return Bitmap.createBitmap(b, 0, 0, width, height, matrix, true)
    }

    /**
     * Returns null for a null bitmap or a caught IOException; otherwise a quality-100 JPEG in
     * Base64.DEFAULT, which wraps lines with newlines.
     */
    fun encodeBitmap(bitmap: Bitmap?): String? {
        var baos: ByteArrayOutputStream? = null
        var encodedImage: String? = null
        try {
            if (bitmap != null) {
                baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                baos.flush()
                baos.close()
                val bitmapBytes: ByteArray = baos.toByteArray()
                encodedImage = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                baos?.flush()
                baos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return encodedImage
    }

    /**
     * 压缩图片（JPEG 100kb 110kb左右）
     *
     * @param bitmap
     * @return
     */
    fun compressBitmap(bitmap: Bitmap): Bitmap? {
        val byteArrayOutputStream = ByteArrayOutputStream()
        var options = 90
        // 先把bitmap压缩转为JPEG格式
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        // Size is compared in whole kilobytes, so up to 102399 bytes counts as 100 and stops the
        // loop. Quality steps 90, 80 and down to 0: a 300 KB image that falls to 95 KB at 70 stops
        // there, and if quality 0 is still too big the loop ends with those bytes.
        while (byteArrayOutputStream.toByteArray().size / 1024 > 100 && options >= 0) {
            byteArrayOutputStream.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream)
            options -= 10
        }
        val inputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
        val bmp = BitmapFactory.decodeStream(inputStream, null, null)
        return bmp
    }

    fun compressImage(image: Bitmap): Bitmap {
        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos) //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // Only output above 1024 whole kilobytes is re-encoded at quality 80; smaller output keeps
        // the quality-100 bytes.
        if (baos.toByteArray().size / 1024 > 1024) {//判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            baos.reset()//重置baos即让下一个文件的写入起始位置为0，这样就覆盖了原来的baos
            image.compress(Bitmap.CompressFormat.JPEG, 80, baos)//这里以80的质量压缩，把压缩后的数据存放到baos中
        }
        var isBm = ByteArrayInputStream(baos.toByteArray())
        val newOpts = BitmapFactory.Options()
        //开始读入图片，此时把options.inJustDecodeBounds程序设为true
        newOpts.inJustDecodeBounds = true
        // In bounds mode this call only fills outWidth and outHeight and returns no pixels, so the
        // stream is rebuilt before the real decode.
        var bitmap = BitmapFactory.decodeStream(isBm, null, newOpts)
        newOpts.inJustDecodeBounds = false
        val w = newOpts.outWidth
        val h = newOpts.outHeight
        val hh = 512 //这里设置高度为512
        val ww = 512 //这里设置宽度为512
        //缩放比,由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        var be = 1 //be=1表示不缩放
        // Only the longer side is checked against 512 and the ratio is truncated: 2000x1000 gives
        // 3.9, so be is 3. Square images match neither branch and keep 1.
        if (w > h && w > ww) { //如果宽度大的话根据宽度固定大小缩放
            be = (w / ww.toFloat()).toInt()
        } else if (w < h && h > hh) { //如果高度高的话根据高度固定大小缩放
            be = (h / hh.toFloat()).toInt()
        }
        if (be <= 0) be = 1
        newOpts.inSampleSize = be//设置缩放比例
        //开始压缩图片，注意此时已经把options.inJustDecodeBounds程序设回false了
        isBm = ByteArrayInputStream(baos.toByteArray())
        // The non-null assertion throws if the bytes fail to decode at this sample size.
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts)!!
        //压缩好比例大小后再进行质量压缩
        bitmap = compressBitmap(bitmap)
        // Falls back to the original image when the quality loop's decode returns null.
        return if (bitmap == null) {
            image
        } else bitmap
    }


    /**
     * * Drawable转换成Bitmap
     *
     * * @param drawable
     *
     * * 要转换的Drawable
     *
     * * @return 转换成功的Bitmap
     */

    open fun drawableToBitmap(drawable: Drawable): Bitmap? {

        // Intrinsic sizes must be positive, since createBitmap rejects zero or negative
        // dimensions.
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight

        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        drawable.setBounds(0, 0, w, h)

        drawable.draw(canvas)

        return bitmap
    }

    /***
     * 文件 bitmap 的宽度 固定为 width 高度自适
     *
     * @param bitmap 要拉升的bitmap
     * @param width  要拉伸的宽度
     * @return
     */
    open fun scaleToWidth(context: Context?, bitmap: Bitmap?, width: Int): Bitmap? {
        if (bitmap == null) {
            return null
        }

        if (bitmap == null || context == null || width <= 0) {
            return null
        }

        val resources: Resources? = context.resources
        val displayMetrics: DisplayMetrics? = resources?.displayMetrics

        var srcWidth: Float = bitmap.width.toFloat()
        var srcHeight: Float = bitmap.height.toFloat()

        srcWidth = if (srcWidth < 1f) 100f else srcWidth
        srcHeight = if (srcHeight < 1f) 100f else srcHeight

        // One factor for both axes keeps the aspect ratio: a 600x400 bitmap with width 300 gives
        // 0.5 and becomes 300x200.
        val tl = width / srcWidth

        val m = Matrix()
        m.postScale(tl, tl)

        return Bitmap.createBitmap(bitmap, 0, 0, srcWidth.toInt(), srcHeight.toInt(), m, true)
    }

    open fun scaleToFill(context: Context, bitmap: Bitmap?, width: Int, height: Int): Bitmap? {
        if (bitmap == null) {
            return null
        }
        var scaleWidth = width.toFloat() / bitmap.width
        val scaleHeight = height.toFloat() / bitmap.height
        var scaleWidths = 0
        var scaleHeights = 0
        // The larger ratio wins, so the result covers the target on both axes and may exceed one:
        // 100x50 into 200x200 has ratios 2 and 4, uses 4, and becomes 400x200.
        if (scaleWidth > scaleHeight) {
            scaleWidths = (bitmap.width * scaleWidth).toInt()
            scaleHeights = (bitmap.height * scaleWidth).toInt()
        } else if (scaleWidth <= scaleHeight) {
            scaleWidths = (bitmap.width * scaleHeight).toInt()
            scaleHeights = (bitmap.height * scaleHeight).toInt()
        }
        return Bitmap.createScaledBitmap(bitmap, scaleWidths, scaleHeights, true)
    }

}
