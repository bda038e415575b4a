/*
 * Answers the Flutter method channel "roth/aiimg": on "lastScreenshot" it finds the newest
 * MediaStore image whose path contains "Screenshots", decodes it downscaled, and writes it to the
 * app cache as a JPEG whose path is returned. The query and decoding run on a new thread, and the
 * answer is posted back through the main-looper Handler, because Flutter channel results are
 * answered on the main thread. A failure or a missing image gives the caller null.
 */
package com.zenratia.roth

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.FileOutputStream

/**
 * Канал roth/aiimg: самый свежий скриншот из MediaStore (папка Screenshots),
 * уменьшенный и сохранённый в кэш как JPG.
 */
object AiImages {
    /**
     * Main-thread handler shared by every call, used only to deliver results.
     */
    private val main = Handler(Looper.getMainLooper())

    fun register(ctx: Context, messenger: BinaryMessenger) {
        MethodChannel(messenger, "roth/aiimg").setMethodCallHandler { call, result ->
            if (call.method == "lastScreenshot") {
                Thread {
                    // Any exception from querying, decoding or writing becomes null, so
                    // result.success is still called once.
                    val path = try { lastScreenshot(ctx) } catch (e: Exception) { null }
                    main.post { result.success(path) }
                }.start()
                // Returning here keeps notImplemented from also answering the same call.
                return@setMethodCallHandler
            }
            result.notImplemented()
        }
    }

    /** Путь к самому свежему скриншоту (уменьшенный JPG в кэше) или null. */
    private fun lastScreenshot(ctx: Context): String? {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // From API 29 the folder is in relative_path, and before that only in the full _data path;
        // both match any path containing "Screenshots".
        val pathCond = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            "relative_path LIKE ?" to arrayOf("%Screenshots%")
        else
            "_data LIKE ?" to arrayOf("%Screenshots%")
        // Newest first by DATE_ADDED; only _ID is projected, so it is column 0.
        val cur = ctx.contentResolver.query(
            uri, arrayOf(MediaStore.Images.Media._ID),
            pathCond.first, pathCond.second,
            "${MediaStore.Images.Media.DATE_ADDED} DESC",
        ) ?: return null
        cur.use { c ->
            if (!c.moveToFirst()) return null
            val img = ContentUris.withAppendedId(uri, c.getLong(0))
            // сперва границы — чтобы выбрать sampleSize без переполнения памяти
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            ctx.contentResolver.openInputStream(img)?.use {
                BitmapFactory.decodeStream(it, null, opts)
            }
            val maxDim = 3200
            var sample = 1
            // Doubles the sample until the long side fits 3200, e.g. 9000 → 4500 → 2250 gives
            // sample 4.
            while (maxOf(opts.outWidth, opts.outHeight) / sample > maxDim) sample *= 2
            val bmp = ctx.contentResolver.openInputStream(img)?.use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
            } ?: return null
            // длинная сторона — не больше 1600px
            val factor = 1600f / maxOf(bmp.width, bmp.height)
            // Scales so the long side is 1600, e.g. 2250×1000 gives factor 0.711 and 1600×711;
            // smaller images are kept as decoded.
            val out = if (factor < 1f)
                Bitmap.createScaledBitmap(bmp, (bmp.width * factor).toInt(), (bmp.height * factor).toInt(), true)
            else bmp
            // The timestamped name makes every call write a new file, and nothing here deletes the
            // old ones.
            val f = File(ctx.cacheDir, "ai_shot_${System.currentTimeMillis()}.jpg")
            FileOutputStream(f).use { out.compress(Bitmap.CompressFormat.JPEG, 85, it) }
            return f.path
        }
    }
}
