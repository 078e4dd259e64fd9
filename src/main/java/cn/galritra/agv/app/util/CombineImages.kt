/*
 * Converts images between Bitmaps and Base64 text, rasterizes Base64-encoded SVG, overlays one
 * bitmap on another and reduces a bitmap to a few flat colours. All methods are stateless
 * companion functions. combineImages calls bitmapToBase64 only to log its result. Both decoders
 * return a 1×1 transparent bitmap instead of throwing for the exceptions they catch.
 */
package cn.galritra.agv.app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.Base64
import cn.galritra.baseframe.util.Logger
import com.caverock.androidsvg.SVG
import java.io.ByteArrayOutputStream
import kotlin.text.Charsets

class CombineImages {
    companion object{
        /**
         * Returns a new ARGB_8888 bitmap the size of originalBitmap with smallBitmap drawn over
         * it.
         */
        fun combineImages(originalBitmap: Bitmap, smallBitmap: Bitmap): Bitmap {
            // 获取原始图片大小
            val width = originalBitmap.width
            val height = originalBitmap.height

            // 创建一个新的空白位图，用作最终合成图
            val combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(combinedBitmap)

            // 确保小图与大图大小一致
            val scaledSmallBitmap = Bitmap.createScaledBitmap(smallBitmap, width, height, false)

            // 绘制原始图片
            val paint = Paint().apply {
                isAntiAlias = false  // 禁用抗锯齿
                isFilterBitmap = false  // 禁用过滤器位图
                isDither = false  // 禁用抖动
            }
            canvas.drawBitmap(originalBitmap, 0f, 0f, paint)
            // 绘制透明部分和覆盖小图
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            canvas.drawBitmap(scaledSmallBitmap, 0f, 0f, paint)
            paint.xfermode = null

            // Logs the whole composite as Base64 PNG on every call, which compresses the image
            // once more.
            Logger.e(bitmapToBase64(combinedBitmap))
            return combinedBitmap
        }

        fun base64ToBitmap(base64String: String): Bitmap {
            return try {
                // 去除可能存在的前缀如 data:image/png;base64,
                val base64Data = base64String.substringAfter(",")
                // 修复 Base64 字符串，确保长度是 4 的倍数，并移除非法字符
                val cleanedBase64Data = base64Data
                    .replace("\\s".toRegex(), "") // 移除空白字符
                    .replace("-", "+")           // 支持 URL 安全的 Base64
                    .replace("_", "/")           // 支持 URL 安全的 Base64
                // Example: a cleaned length of 10 leaves remainder 2, so "==" is appended to reach
                // 12.
                val paddedBase64Data = when (cleanedBase64Data.length % 4) {
                    0 -> cleanedBase64Data // 已经是 4 的倍数，不需要补齐
                    else -> cleanedBase64Data + "=".repeat(4 - cleanedBase64Data.length % 4) // 补齐
                }
                val decodedBytes = Base64.decode(paddedBase64Data, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
                // decodeByteArray returns null when the bytes are not a decodable image. That case
                // gets the same placeholder as a Base64 error.
                bitmap ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // 返回占位图
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // 返回占位图
            }
        }

        /**
         * Base64.DEFAULT wraps output lines, and base64ToBitmap strips whitespace, so its output
         * decodes there.
         */
        fun bitmapToBase64(bitmap: Bitmap): String {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // 压缩Bitmap为字节数组，这里使用PNG格式和100%的质量
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            // 将字节数组转换为Base64字符串
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
        }

        fun base64SVGToBitmap(base64Svg: String): Bitmap {
            try {
                // 去除前缀
                val base64Data =
                    if (base64Svg.startsWith("data:image/svg+xml;base64,"))
                        base64Svg.substringAfter("data:image/svg+xml;base64,")
                    else base64Svg
                // Base64解码
                val decodedBytes = Base64.decode(base64Data, Base64.DEFAULT)
                val svgString = String(decodedBytes, Charsets.UTF_8)

                // 检查 SVG 内容是否有效
                if (!svgString.contains("<svg") || !svgString.trim().endsWith("</svg>")) {
                    throw IllegalArgumentException("Invalid SVG Data")
                }
                // 解析 SVG 并获取宽度和高度
                val svg = SVG.getFromString(svgString)
                // Non-positive document sizes count as absent, so the size falls back as described
                // next.
                val width = svg.documentWidth.takeIf { it > 0 }?.toInt()
                val height = svg.documentHeight.takeIf { it > 0 }?.toInt()
                val viewBox = svg.documentViewBox

                // 如果没有宽度或高度，则使用 viewBox 默认大小
                val bitmapWidth = width ?: viewBox?.width()?.toInt() ?: 800
                val bitmapHeight = height ?: viewBox?.height()?.toInt() ?: 600

                // 创建 ARGB_8888 的Bitmap
                val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)

                // 不使用绘制过滤器
                canvas.drawFilter = null
                canvas.drawColor(Color.TRANSPARENT)

                // 将 SVG 渲染到 Canvas
                svg.renderToCanvas(canvas)

                return bitmap
            } catch (e: Exception) {
                // 返回占位 Bitmap
                e.printStackTrace()
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }
        }


        /**
         * Returns a mutable ARGB_8888 copy in which every pixel that is not fully transparent is
         * snapped to opaque black, white or gray, or made transparent. Fully transparent pixels
         * and the input bitmap are left unchanged.
         */
        fun processBitmapToTransparent(bitmap: Bitmap): Bitmap {
            // 复制 Bitmap 为可编辑 Bitmap
            val processedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val width = processedBitmap.width
            val height = processedBitmap.height

            // 遍历像素
            for (x in 0 until width) {
                for (y in 0 until height) {
                    val pixelColor = processedBitmap.getPixel(x, y)
                    val alpha = Color.alpha(pixelColor)

                    // 如果不是透明，按颜色范围归类
                    if (alpha != 0) {
                        val red = Color.red(pixelColor)
                        val green = Color.green(pixelColor)
                        val blue = Color.blue(pixelColor)

                        val isWhite = red in 225..255 && green in 225..255 && blue in 225..255
                        val isGray = red in 98..158 && green in 98..158 && blue in 98..158
                        // The ranges do not overlap, so test order does not change the result.
                        // Example: (120,140,100) becomes gray, (10,20,5) black, and (200,50,50)
                        // matches none and turns transparent.
                        if (red in 0..30 && green in 0..30 && blue in 0..30) {
                            processedBitmap.setPixel(x, y, Color.rgb(0, 0, 0))
                        } else
                        // 白色或近似白色，改为纯白色
                            if (isWhite) {
                                processedBitmap.setPixel(x, y, Color.rgb(255, 255, 255))
                            } else if (isGray) {
                                processedBitmap.setPixel(x, y, Color.rgb(128, 128, 128))
                            } else {
                                // 修改为透明
                                processedBitmap.setPixel(x, y, Color.TRANSPARENT)
                            }
                    }
                }
            }
            return processedBitmap
        }
    }
}
