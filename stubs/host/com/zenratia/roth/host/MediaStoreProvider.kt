/*
 * Stand-in for the system media store (the content provider behind MediaStore's "media" authority),
 * which Robolectric lacks. One SQLite table holds the rows of the images, video, audio and downloads
 * collections; each row's file lies under the storage root at relative_path/_display_name, as the media
 * store lays them out. The root is the host's external storage, or the folder the system property
 * media.root names; the files already there (but for the apps' own folders under Android/) are indexed
 * when the store opens, as the media scanner does, dated by their modification time. It answers
 * queries (projection, selection with ? arguments, sort order), inserts (deriving _data, relative_path,
 * bucket_display_name and the dates in seconds), opens a row's file for reading or writing, deletes
 * rows with their files, serves thumbnails (a JPEG scaled to the size asked; with no video decoder
 * here, a video's is a plain frame of one solid colour) and answers the delete-request call with the
 * PendingIntent of the confirmation the system would show. That confirmation is [answer]: the start
 * and the tests give the user's choice through it.
 */
package com.zenratia.roth.host

import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboIntentSender
import java.io.File
import java.net.URLConnection

class MediaStoreProvider : ContentProvider() {
    private val root by lazy { System.getProperty("media.root")?.let(::File) ?: Environment.getExternalStorageDirectory() }

    private val db: SQLiteDatabase by lazy {
        SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, collection TEXT, _data TEXT, _display_name TEXT," +
                " mime_type TEXT, relative_path TEXT, bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER," +
                " _size INTEGER, duration INTEGER, is_music INTEGER, is_ringtone INTEGER, is_alarm INTEGER, is_notification INTEGER)")
        }.also { db ->
            root.walk().onEnter { it != File(root, "Android") }.filter { it.isFile }.forEach { f ->
                val mime = URLConnection.guessContentTypeFromName(f.name) ?: return@forEach
                val collection = mapOf("image" to "images", "video" to "video", "audio" to "audio")[mime.substringBefore('/')] ?: return@forEach
                val v = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, f.name); put(MediaStore.MediaColumns.MIME_TYPE, mime)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, f.parentFile!!.relativeTo(root).path)
                }
                add(db, collection, v, f.lastModified() / 1000)
            }
        }
    }

    override fun onCreate() = true

    /** The collection (images, video, audio, downloads) and the row id, if the URI names one: external/images/media/7. */
    private fun where(uri: Uri, selection: String?, args: Array<String>?): Pair<String, Array<String>> {
        val seg = uri.pathSegments
        var w = "collection = ?"
        val a = arrayListOf(seg[1])
        seg.last().toLongOrNull()?.let { w += " AND _id = ?"; a.add(it.toString()) }
        if (!selection.isNullOrEmpty()) { w += " AND ($selection)"; a.addAll(args.orEmpty()) }
        return w to a.toTypedArray()
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        db.rawQuery("SELECT _id, _data FROM files", null).use { c ->
            while (c.moveToNext()) db.execSQL("UPDATE files SET _size = ? WHERE _id = ?", arrayOf<Any>(File(c.getString(1)).length(), c.getLong(0)))
        }
        val (w, a) = where(uri, selection, args)
        return db.query("files", projection, w, a, null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, add(db, uri.pathSegments[1], ContentValues(values ?: ContentValues()), System.currentTimeMillis() / 1000))

    /** A row of the collection, with the columns the media store derives from the folder, the name and the time (s). */
    private fun add(db: SQLiteDatabase, collection: String, v: ContentValues, now: Long): Long {
        val dir = (v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: when (collection) {
            "images" -> Environment.DIRECTORY_PICTURES
            "video" -> Environment.DIRECTORY_MOVIES
            "audio" -> Environment.DIRECTORY_MUSIC
            else -> Environment.DIRECTORY_DOWNLOADS
        }).trimEnd('/')
        val name = v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: now.toString()
        val file = File(root, "$dir/$name")
        file.parentFile!!.mkdirs()
        v.put("collection", collection)
        v.put(MediaStore.MediaColumns.DATA, file.path)
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, "$dir/")
        v.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, dir.substringAfterLast('/'))
        v.put(MediaStore.MediaColumns.DATE_ADDED, now)
        v.put(MediaStore.MediaColumns.DATE_MODIFIED, now)
        return db.insertOrThrow("files", null, v)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        val (w, a) = where(uri, selection, args)
        return db.update("files", values, w, a)
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val (w, a) = where(uri, selection, args)
        db.query("files", arrayOf("_data"), w, a, null, null, null).use { c -> while (c.moveToNext()) File(c.getString(0)).delete() }
        return db.delete("files", w, a)
    }

    private fun column(uri: Uri, name: String): String? =
        db.query("files", arrayOf(name), "_id = ?", arrayOf(uri.lastPathSegment), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null }

    override fun getType(uri: Uri): String? = column(uri, MediaStore.MediaColumns.MIME_TYPE)

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = File(column(uri, MediaStore.MediaColumns.DATA) ?: throw java.io.FileNotFoundException(uri.toString()))
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    /** A thumbnail (ContentResolver.loadThumbnail): the image scaled to fit the size asked, as a JPEG. */
    override fun openTypedAssetFile(uri: Uri, mimeTypeFilter: String, opts: Bundle?): AssetFileDescriptor? {
        @Suppress("DEPRECATION") val size = opts?.getParcelable<Point>(ContentResolver.EXTRA_SIZE)
            ?: return super.openTypedAssetFile(uri, mimeTypeFilter, opts)
        val src = if (getType(uri)?.startsWith("video/") == true) Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
            else BitmapFactory.decodeFile(column(uri, MediaStore.MediaColumns.DATA)) ?: throw java.io.FileNotFoundException(uri.toString())
        val f = minOf(1f, size.x.toFloat() / src.width, size.y.toFloat() / src.height)
        val thumb = Bitmap.createScaledBitmap(src, maxOf(1, (src.width * f).toInt()), maxOf(1, (src.height * f).toInt()), true)
        val out = File(context!!.cacheDir, "thumb_${uri.lastPathSegment}_${size.x}x${size.y}.jpg")
        out.outputStream().use { thumb.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return AssetFileDescriptor(ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH)
    }

    /** MediaStore.createDeleteRequest and its kin: the PendingIntent that would ask the user about the URIs given. */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (!method.startsWith("create_") || !method.endsWith("_request")) return super.call(method, arg, extras)
        @Suppress("DEPRECATION") val clip = extras?.getParcelable<ClipData>("clip_data")
        val intent = Intent(method).setPackage(context!!.packageName).apply { clipData = clip }
        return Bundle().apply { putParcelable("result", PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)) }
    }

    companion object {
        /**
         * The system's confirmation of the last request [activity] launched (a delete request): on allow its rows
         * and their files are deleted, as the system does; then [activity] gets the result.
         */
        fun answer(activity: Activity, allow: Boolean) {
            val request = shadowOf(activity).lastIntentSenderRequest
            val clip = shadowOf((request.intentSender as RoboIntentSender).pendingIntent).savedIntent.clipData!!
            if (allow) for (i in 0 until clip.itemCount) activity.contentResolver.delete(clip.getItemAt(i).uri, null, null)
            shadowOf(activity).callOnActivityResult(request.requestCode, if (allow) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
        }
    }
}
