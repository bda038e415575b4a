/*
 * Robolectric tests for the gallery, audio and screenshot channels, each called as Dart would call
 * it on MainActivity's engine. Hosts.install runs before each test. call idles the main looper
 * until the reply arrives and, when allow is given, answers any confirmation activity the app
 * starts. An error or notImplemented reply fails the test with AssertionError. The media store,
 * codecs and settings are set up through Robolectric shadows.
 */
package com.zenratia.roth

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaCrypto
import android.media.MediaFormat
import android.media.RingtoneManager
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.Surface
import com.zenratia.roth.host.Hosts
import com.zenratia.roth.host.MediaStoreProvider
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun hosts() = Hosts.install(app)

    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val dart by lazy { activity.flutterEngine!!.dartExecutor.binaryMessenger }

    /**
     * Dart's call on a channel; the reply comes from a worker thread through the main looper. A confirmation
     * the app asks the system for gets the user's [allow].
     */
    private fun call(channel: String, method: String, args: Map<String, Any?>? = null, allow: Boolean? = null): Any? {
        var reply: Any? = null
        // done is kept apart from reply because null is a valid success value, as in
        // lastScreenshot and a failed trim.
        var done = false
        dart.callFromDart(channel, method, args, object : MethodChannel.Result {
            override fun success(result: Any?) { reply = result; done = true }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = throw AssertionError(errorCode)
            override fun notImplemented() = throw AssertionError("notImplemented")
        })
        // 3000 rounds with a sleep of at least 5 ms allow roughly 15 s or more for a reply.
        repeat(3000) {
            if (!done) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
            // nextStartedActivity removes the intent it returns, so each confirmation that is
            // started gets answered once.
            if (!done && allow != null && shadowOf(app).nextStartedActivity != null) MediaStoreProvider.answer(activity, allow)
        }
        // Fails the test if no reply arrived in time.
        assertTrue(done)
        return reply
    }

    /**
     * A blank ARGB bitmap compressed to JPEG at quality 90.
     */
    private fun jpeg(w: Int, h: Int) =
        ByteArrayOutputStream().also { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()

    @Test
    fun galleryListsAlbumsThumbsAndDeletesWithTheUsersConsent() {
        call("roth/gallery", "saveImage", mapOf("bytes" to jpeg(64, 48), "name" to "a.jpg"))
        Thread.sleep(1000)  // the media store dates in seconds
        call("roth/gallery", "saveImage", mapOf("bytes" to jpeg(64, 48), "name" to "b.jpg"))
        val all = call("roth/gallery", "list", mapOf("type" to "all", "album" to null)) as List<*>
        // Listing is newest first. The one-second gap gives b.jpg a later date than a.jpg.
        assertEquals(listOf("b.jpg", "a.jpg"), all.map { (it as Map<*, *>)["name"] })
        // Both saved images land in the app's album, so filtering by type image and that album
        // gives the same list.
        assertEquals(all, call("roth/gallery", "list", mapOf("type" to "image", "album" to "Рот")))
        // No GIFs were saved, so the gif filter returns an empty list.
        assertEquals(emptyList<Any>(), call("roth/gallery", "list", mapOf("type" to "gif", "album" to null)))
        val newest = (all[0] as Map<*, *>)["id"] as Long
        // A single album holding both images, with the newest image as its cover.
        assertEquals(listOf(mapOf("name" to "Рот", "count" to 2, "coverId" to newest, "coverVideo" to false)), call("roth/gallery", "albums"))
        // The id is sent as an Int, while list returned it as a Long.
        val thumb = call("roth/gallery", "thumb", mapOf("id" to newest.toInt(), "video" to false, "px" to 32)) as ByteArray
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), thumb.take(2))
        // Asked for 32 px, the 64 px wide image comes back 32 px wide.
        assertEquals(32, BitmapFactory.decodeByteArray(thumb, 0, thumb.size).width)
        // When the user refuses, the request reports 0 deleted and the list stays as it was.
        assertEquals(0, call("roth/gallery", "deleteRequest", mapOf("ids" to listOf(newest), "videos" to listOf(false)), allow = false))
        assertEquals(all, call("roth/gallery", "list", mapOf("type" to "all", "album" to null)))
        val older = (all[1] as Map<*, *>)["id"] as Long
        // When the user allows, the older image is deleted and the count is 1.
        assertEquals(1, call("roth/gallery", "deleteRequest", mapOf("ids" to listOf(older), "videos" to listOf(false)), allow = true))
        assertEquals(listOf("b.jpg"), (call("roth/gallery", "list", mapOf("type" to "all", "album" to null)) as List<*>).map { (it as Map<*, *>)["name"] })

        // A video row inserted directly, with no bytes ever written to it.
        val clip = app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "clip.mp4"); put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        })!!
        // Even so, video=true still yields a JPEG frame, 48 px wide.
        val frame = call("roth/gallery", "thumb", mapOf("id" to clip.lastPathSegment!!.toInt(), "video" to true, "px" to 48)) as ByteArray
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), frame.take(2))
        assertEquals(48, BitmapFactory.decodeByteArray(frame, 0, frame.size).width)
    }

    /** One second of 8192 Hz mono 16-bit PCM whose loudness rises by quarters. */
    private fun wav(): File {
        // 8192 samples of 2 bytes each make 16384 bytes.
        val pcm = ByteBuffer.allocate(16384).order(ByteOrder.LITTLE_ENDIAN)
        // Amplitude steps up every 2048 samples, through 8000, 16000, 24000 and 32000, with the
        // sign alternating on each sample. 32000 stays within the Short range.
        for (i in 0 until 8192) pcm.putShort(((i / 2048 + 1) * 8000 * (if (i % 2 == 0) 1 else -1)).toShort())
        val b = ByteBuffer.allocate(44 + 16384).order(ByteOrder.LITTLE_ENDIAN)
        // The WAV header follows the standard layout: RIFF size 36 plus the data length, a 16-byte
        // fmt chunk, PCM format 1, one channel, 8192 Hz, a byte rate of 16384 (8192 × 2), block
        // align 2, 16 bits, then the data chunk.
        b.put("RIFF".toByteArray()).putInt(36 + 16384).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8192).putInt(16384).putShort(2).putShort(16).put("data".toByteArray()).putInt(16384).put(pcm.array())
        return File(app.filesDir, "voice.wav").apply { writeBytes(b.array()) }
    }

    @Test
    fun audioTrimsDrawsPublishesAndSetsTheRingtone() {
        val src = wav().path
        // fromMs is passed as an Int and toMs as a Long, so the channel accepts both number types.
        val out = call("roth/audio", "trim", mapOf("src" to src, "fromMs" to 250, "toMs" to 750L, "outName" to "cut")) as String
        // The output goes to trim/ in the app's external Music folder, with .m4a added to outName.
        assertEquals(File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "trim/cut.m4a").path, out)
        // 250 to 750 ms is half a second, about 8192 of the 16384 data bytes.
        assertEquals(8192.0, File(out).length().toDouble(), 600.0)
        // A source that does not exist returns null rather than an error.
        assertNull(call("roth/audio", "trim", mapOf("src" to "$src.none", "fromMs" to 0, "toMs" to 100, "outName" to "x")))
        // Each quarter's level is divided by the loudest one: 8000/32000 = 0.25, then 0.5, 0.75
        // and 1.0.
        assertArrayEquals(doubleArrayOf(0.25, 0.5, 0.75, 1.0), call("roth/audio", "waveform", mapOf("path" to src, "buckets" to 4)) as DoubleArray, 0.01)

        // Publishing as a ringtone returns the relative path of the copy.
        assertEquals("Ringtones/cut.m4a", call("roth/audio", "publish", mapOf("src" to out, "name" to "cut", "kind" to "ringtones")))
        val audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // The published copy is flagged as a ringtone and matches the trimmed file byte for byte.
        app.contentResolver.query(audio, arrayOf("_data"), "relative_path = ? AND is_ringtone = 1", arrayOf("Ringtones/"), null)!!.use {
            assertTrue(it.moveToFirst())
            assertArrayEquals(File(out).readBytes(), File(it.getString(0)).readBytes())
        }

        val appOps = shadowOf(app.getSystemService(android.app.AppOpsManager::class.java))
        // With MODE_DEFAULT and the permission not yet granted, the app cannot write settings, so
        // setRingtone returns false.
        appOps.setMode(android.app.AppOpsManager.OP_WRITE_SETTINGS, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_DEFAULT)
        assertEquals(false, call("roth/audio", "setRingtone", mapOf("path" to out, "type" to "ringtone")))
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_SETTINGS)
        assertEquals(true, call("roth/audio", "setRingtone", mapOf("path" to out, "type" to "ringtone")))
        // After success, the default ringtone is the content URI of the newest audio row.
        val newest = app.contentResolver.query(audio, arrayOf("_id"), null, null, "_id DESC")!!.use { it.moveToFirst(); it.getLong(0) }
        assertEquals(android.content.ContentUris.withAppendedId(audio, newest), RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))

        // A decoder that upmixes mono to stereo: the encoder takes its two channels.
        val encoded = mutableListOf<Int>()
        // Each 2-byte sample is written twice, so 256 bytes of input fill the 512-byte output
        // buffer.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_RAW, ShadowMediaCodec.CodecConfig(256, 512, object : ShadowMediaCodec.CodecConfig.Codec {
            override fun process(pcm: ByteBuffer, out: ByteBuffer) { while (pcm.hasRemaining()) pcm.short.let { out.putShort(it).putShort(it) } }
            override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) { format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2) }
        }))
        // The encoder passes bytes through unchanged and records the channel count it was
        // configured with.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(512, 512, object : ShadowMediaCodec.CodecConfig.Codec {
            override fun process(pcm: ByteBuffer, out: ByteBuffer) { out.put(pcm) }
            override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) { encoded += format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) }
        }))
        val stereo = call("roth/audio", "trim", mapOf("src" to src, "fromMs" to 0, "toMs" to 1000L, "outName" to "stereo")) as String
        // One second of mono, 16384 bytes, doubled to stereo gives 32768 bytes, and the encoder
        // was set up for 2 channels.
        assertEquals(2 to 32768L, encoded.last() to File(stereo).length())
    }

    @Test
    fun screenshotIsTheNewestInScreenshotsScaledTo1600() {
        // Before any screenshot exists, the reply is null.
        assertNull(call("roth/aiimg", "lastScreenshot"))
        // The 2400×1200 shot is inserted last, one second later, so it is the newest.
        for ((w, h) in listOf(800 to 600, 2400 to 1200)) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "shot_$w.jpg"); put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Screenshots")
            }
            val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            app.contentResolver.openOutputStream(uri)!!.use { it.write(jpeg(w, h)) }
            Thread.sleep(1000)  // the media store dates in seconds
        }
        val path = call("roth/aiimg", "lastScreenshot") as String
        assertTrue(path.endsWith(".jpg"))
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, opts)
        // The newest shot is scaled so that its longer side is 1600: 2400×1200 becomes 1600×800,
        // still a JPEG.
        assertEquals(listOf(1600, 800, "image/jpeg"), listOf(opts.outWidth, opts.outHeight, opts.outMimeType))
    }
}
