/*
 * Lists, thumbnails, deletes and saves the phone's photos and videos through MediaStore, returning
 * plain maps so callers need no Android cursor types. `list` queries the image and video
 * collections through `collect`, merges the rows and orders them newest first. `albums` groups
 * that merged list by bucket name. `thumb`, `deleteRequest` and `saveImage` each work on a single
 * content URI built from an id or inserted anew. Every query error is caught and turned into an
 * empty list, a null, or a skipped row.
 */
package com.zenratia.roth

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.IntentSender
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Size
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

import java.io.ByteArrayOutputStream

/** Чтение галереи телефона через MediaStore (фото и видео). */
object MediaGallery {
    private val main = Handler(Looper.getMainLooper())

    /**
     * Канал roth/gallery: методы объекта, аргументы — по именам параметров; работа — в своём потоке.
     * The IntentSender of a delete request goes to [confirm], which launches it and reports whether the user
     * allowed; Dart gets what older versions answer, the number of items deleted.
     */
    fun register(ctx: Context, messenger: BinaryMessenger, confirm: (IntentSender, (Boolean) -> Unit) -> Unit) {
        MethodChannel(messenger, "roth/gallery").setMethodCallHandler { call, result ->
            val work: (() -> Any?) = when (call.method) {
                "list" -> { { list(ctx, call.argument<String>("type")!!, call.argument<String>("album")) } }
                "albums" -> { { albums(ctx) } }
                "thumb" -> { { thumb(ctx, call.argument<Number>("id")!!.toLong(), call.argument<Boolean>("video")!!, call.argument<Number>("px")!!.toInt()) } }
                "deleteRequest" -> { { deleteRequest(ctx, call.argument<List<Number>>("ids")!!.map { it.toLong() }, call.argument<List<Boolean>>("videos")!!) } }
                "saveImage" -> { { saveImage(ctx, call.argument<ByteArray>("bytes")!!, call.argument<String>("name")!!) } }
                else -> return@setMethodCallHandler result.notImplemented()
            }
            Thread {
                val r = try { work() } catch (e: Exception) { null }
                main.post {
                    if (r is IntentSender) confirm(r) { allowed -> result.success(if (allowed) call.argument<List<Number>>("ids")!!.size else 0) }
                    else result.success(r)
                }
            }.start()
        }
    }

    /**
     * Any type other than "all", "image" or "video" matches neither branch and yields an empty
     * list.
     */
    fun list(ctx: Context, type: String, album: String?): List<Map<String, Any?>> {
        val out = ArrayList<Map<String, Any?>>()
        if (type == "all" || type == "image") collect(ctx, false, album, out)
        if (type == "all" || type == "video") collect(ctx, true, album, out)
        // Each collection is already sorted newest first, but the two are appended one after the
        // other, so a combined sort is needed to interleave photos and videos. Rows without a date
        // sort as 0, which puts them last.
        if (out.size > 1) out.sortByDescending { (it["date"] as? Long) ?: 0L }
        return out
    }

    /**
     * Appends one map per row to `out`. If the query throws partway through, the rows added before
     * the failure stay in `out`.
     */
    private fun collect(ctx: Context, video: Boolean, album: String?, out: MutableList<Map<String, Any?>>) {
        val uri = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                  else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val proj = arrayListOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        )
        // Only the video collection has a duration column, so images never get it in the
        // projection and report a duration of 0.
        if (video) proj.add(MediaStore.Video.Media.DURATION)
        // A null or empty album means no WHERE clause, so every bucket is returned. Otherwise the
        // name is bound as a selection argument rather than spliced into the SQL.
        val sel = if (album.isNullOrEmpty()) null
                  else "${MediaStore.MediaColumns.BUCKET_DISPLAY_NAME} = ?"
        val args = if (album.isNullOrEmpty()) null else arrayOf(album)
        try {
            ctx.contentResolver.query(uri, proj.toTypedArray(), sel, args,
                "${MediaStore.MediaColumns.DATE_MODIFIED} DESC")?.use { c ->
                val idIdx = c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                // `getColumnIndex` returns -1 for a column the provider lacks. The `>= 0` checks
                // below then substitute null, "" or 0 for that field, while `_ID` is mandatory and
                // throws.
                val dataIdx = c.getColumnIndex(MediaStore.MediaColumns.DATA)
                val nameIdx = c.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                // MediaStore stores this value in seconds, and the `* 1000L` below converts it to
                // milliseconds. For example, 5 becomes 5000.
                val dateIdx = c.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
                val sizeIdx = c.getColumnIndex(MediaStore.MediaColumns.SIZE)
                val albIdx = c.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                val durIdx = if (video) c.getColumnIndex(MediaStore.Video.Media.DURATION) else -1
                while (c.moveToNext()) {
                    val id = c.getLong(idIdx)
                    out.add(
                        mapOf(
                            "id" to id,
                            "uri" to ContentUris.withAppendedId(uri, id).toString(),
                            "path" to if (dataIdx >= 0) c.getString(dataIdx) else null,
                            "name" to if (nameIdx >= 0) c.getString(nameIdx) else "",
                            "date" to (if (dateIdx >= 0) c.getLong(dateIdx) * 1000L else 0L),
                            "size" to (if (sizeIdx >= 0) c.getLong(sizeIdx) else 0L),
                            "album" to (if (albIdx >= 0) c.getString(albIdx) else ""),
                            "video" to video,
                            "duration" to (if (durIdx >= 0) c.getLong(durIdx) else 0L),
                        )
                    )
                }
            }
        } catch (_: Exception) {}
    }

    /**
     * Album order follows the first appearance in the newest-first list, because `LinkedHashMap`
     * keeps insertion order. The cover is therefore each album's newest item.
     */
    fun albums(ctx: Context): List<Map<String, Any?>> {
        val counts = LinkedHashMap<String, IntArray>()
        val cover = HashMap<String, Map<String, Any?>>()
        for (t in list(ctx, "all", null)) {
            // An item with a null or empty bucket name is grouped under one fixed fallback album
            // name.
            val a = (t["album"] as? String)?.ifEmpty { "Без папки" } ?: "Без папки"
            // A one-element `IntArray` serves as a mutable counter, so the count can be
            // incremented in place without re-putting the map entry.
            counts.getOrPut(a) { intArrayOf(0) }[0]++
            cover.putIfAbsent(a, t)
        }
        return counts.entries.map { e ->
            mapOf(
                "name" to e.key,
                "count" to e.value[0],
                "coverId" to cover[e.key]?.get("id"),
                "coverVideo" to (cover[e.key]?.get("video")),
            )
        }
    }

    /**
     * Returns JPEG bytes at quality 80, or null when no bitmap is produced or anything throws.
     */
    fun thumb(ctx: Context, id: Long, video: Boolean, px: Int): ByteArray? {
        return try {
            val uri = ContentUris.withAppendedId(
                if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
            )
            // From Android Q onward, the thumbnail is requested at `px`×`px`. On older versions
            // the fixed MINI_KIND size is used and `px` is ignored.
            val bmp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ctx.contentResolver.loadThumbnail(uri, Size(px, px), null)
            } else {
                @Suppress("DEPRECATION")
                if (video) MediaStore.Video.Thumbnails.getThumbnail(
                    ctx.contentResolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null
                ) else MediaStore.Images.Thumbnails.getThumbnail(
                    ctx.contentResolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null
                )
            } ?: return null
            val bos = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos)
            // The bitmap is recycled only after `compress` has written its bytes into `bos`, so
            // the returned array stays valid.
            bmp.recycle()
            bos.toByteArray()
        } catch (_: Exception) { null }
    }

    /**
     * Удаление через MediaStore.createDeleteRequest (Android 11+).
     * Возвращает IntentSender для подтверждения системным диалогом,
     * на старых версиях — число удалённых файлов.
     */
    fun deleteRequest(ctx: Context, ids: List<Long>, videos: List<Boolean>): Any? {
        // `videos` is matched to `ids` by index. An id with no matching flag is treated as an
        // image.
        val uris = ids.mapIndexed { i, id ->
            ContentUris.withAppendedId(
                if (videos.getOrElse(i) { false }) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
            )
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later nothing is deleted here. The caller must launch the returned
            // IntentSender, and the user confirms in the system dialog.
            MediaStore.createDeleteRequest(ctx.contentResolver, uris).intentSender
        } else {
            var removed = 0
            // Each URI is deleted on its own, so one failure does not stop the rest. The result is
            // the total count the resolver reports.
            for (u in uris) try { removed += ctx.contentResolver.delete(u, null, null) } catch (_: Exception) {}
            removed  // на старых версиях что удалилось, то удалилось
        }
    }

    /** Сохранить JPEG в Pictures/Рот. */
    fun saveImage(ctx: Context, bytes: ByteArray, name: String): String? {
        return try {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The relative folder is set only on Android Q and later. On older versions
                    // the system chooses where the inserted image goes.
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Рот")
                }
            }
            // The inserted row comes first, and its URI is the target the bytes are written to. A
            // null insert returns null.
            val uri = ctx.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            try {
                ctx.contentResolver.openOutputStream(uri)!!.use { it.write(bytes) }
            } catch (_: Exception) {
                // A write that fails, or a stream that never comes, leaves no empty entry behind.
                ctx.contentResolver.delete(uri, null, null); return null
            }
            uri.toString()
        } catch (_: Exception) { null }
    }
}
