/*
 * Trims, samples, publishes and assigns audio using only Android media and MediaStore APIs. trim
 * runs one polling loop that moves compressed samples from MediaExtractor through a decoder into
 * an AAC encoder and then a MPEG-4 muxer, producing an .m4a in the app's external music folder.
 * waveform decodes a whole file the same way but only reads the PCM to build per-bucket peaks.
 * publish and setRingtone copy a finished file into shared storage, and setRingtone also makes the
 * new entry the system default. The object holds no state, and every method reports failure by
 * returning null or false rather than throwing.
 */
package com.zenratia.roth

import android.content.ContentValues
import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.MediaScannerConnection
import android.media.RingtoneManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer

/**
 * AudioTrim — вырезает диапазон [fromMs, toMs] из аудиоисточника без внешних либ:
 * MediaExtractor → MediaCodec(decode) → MediaCodec(encode AAC) → MediaMuxer → .m4a.
 *
 * setRingtone — пишет файл через MediaStore (is_ringtone / is_notification / is_alarm) и
 * выставляет RingtoneManager. Нужен WRITE_SETTINGS.
 */
object AudioTrim {

    /** Канал roth/audio: методы объекта, аргументы — по именам параметров; работа — в своём потоке. */
    fun register(ctx: Context, messenger: BinaryMessenger) {
        val main = Handler(Looper.getMainLooper())
        MethodChannel(messenger, "roth/audio").setMethodCallHandler { call, result ->
            val work: (() -> Any?) = when (call.method) {
                "trim" -> { { trim(ctx, call.argument<String>("src")!!, call.argument<Number>("fromMs")!!.toLong(), call.argument<Number>("toMs")!!.toLong(), call.argument<String>("outName")!!) } }
                "waveform" -> { { waveform(call.argument<String>("path")!!, call.argument<Number>("buckets")!!.toInt()) } }
                "publish" -> { { publish(ctx, call.argument<String>("src")!!, call.argument<String>("name")!!, call.argument<String>("kind")!!) } }
                "setRingtone" -> { { setRingtone(ctx, call.argument<String>("path")!!, call.argument<String>("type") ?: "ringtone") } }
                else -> return@setMethodCallHandler result.notImplemented()
            }
            Thread {
                val r = try { work() } catch (e: Exception) { null }
                main.post { result.success(r) }
            }.start()
        }
    }

    /** Возвращает путь к готовому .m4a в папке trim или null при ошибке. */
    fun trim(ctx: Context, src: String, fromMs: Long, toMs: Long, outName: String): String? {
        // The output goes into a "trim" subfolder of the app-specific external music directory,
        // and the result of mkdirs is not checked.
        val outDir = File(ctx.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "trim").apply { mkdirs() }
        // Only the exact lowercase ".m4a" suffix is recognised, so "clip.M4A" becomes
        // "clip.M4A.m4a".
        val outFile = File(outDir, if (outName.endsWith(".m4a")) outName else "$outName.m4a")

        // All four are declared outside the try so that finally can release whichever of them were
        // created before a failure.
        var extractor: MediaExtractor? = null
        var decoder: MediaCodec? = null
        var encoder: MediaCodec? = null
        var muxer: MediaMuxer? = null
        try {
            extractor = MediaExtractor().apply { setDataSource(src) }
            // The first track whose MIME type starts with "audio/" is used and any other tracks
            // are ignored. If there is none, the method returns null, and finally still releases
            // the extractor.
            var audioIdx = -1; var inFmt: MediaFormat? = null
            for (i in 0 until extractor.trackCount) {
                val f = extractor.getTrackFormat(i)
                if (f.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true) { audioIdx = i; inFmt = f; break }
            }
            if (inFmt == null) return null
            extractor.selectTrack(audioIdx)
            // Milliseconds are converted to microseconds. SEEK_TO_CLOSEST_SYNC lands on the
            // nearest sync sample, so decoding may start near fromMs rather than exactly on it.
            extractor.seekTo(fromMs * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC)

            var sampleRate = inFmt.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            // The channel count defaults to 2 when the format lacks it. It feeds both the encoder
            // format and the timestamp arithmetic below.
            var channels = if (inFmt.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) inFmt.getInteger(MediaFormat.KEY_CHANNEL_COUNT) else 2

            decoder = MediaCodec.createDecoderByType(inFmt.getString(MediaFormat.KEY_MIME)!!)
            decoder.configure(inFmt, null, null, 0); decoder.start()

            // The encoder gets the decoder's sample rate and channel count, so decoded PCM is
            // passed through without resampling. It uses 192000 bps for two or more channels,
            // 128000 for mono, and a 65536-byte input limit.
            val outFmt = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels).apply {
                setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
                setInteger(MediaFormat.KEY_BIT_RATE, if (channels > 1) 192000 else 128000)
                setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384 * 4)
            }
            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
            encoder.configure(outFmt, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE); encoder.start()

            // A muxer track cannot be added until the encoder reports its output format, so the
            // muxer is started inside the loop.
            muxer = MediaMuxer(outFile.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

            // The first extractor sample stamped after this bound ends decoder input. For example,
            // toMs 5000 gives 5_000_000 µs.
            val endUs = toMs * 1000
            val info = MediaCodec.BufferInfo()
            // A decoded buffer, with its own info, waits over passes until the encoder has a free
            // input buffer for it.
            val decInfo = MediaCodec.BufferInfo()
            var decOut: ByteBuffer? = null; var decOutIdx = -1
            var muxTrack = -1; var muxStarted = false
            var inputDone = false; var decoderDone = false; var encoderInDone = false; var encoderDone = false
            var ptsUs = 0L
            val deadline = System.currentTimeMillis() + 120_000   // hard 2-min cap — prevents infinite busy-wait hang

            // Each pass does at most one step per stage, each with a 10 ms timeout: feed the
            // decoder, take one decoded buffer, hand it to the encoder, signal encoder
            // end-of-stream, and drain one encoder output. The loop ends only when the encoder
            // emits end-of-stream or the deadline throws.
            while (!encoderDone) {
                if (System.currentTimeMillis() > deadline) throw IllegalStateException("кодек не отвечает")
                // feed decoder
                if (!inputDone) {
                    val ii = decoder.dequeueInputBuffer(10_000)
                    if (ii >= 0) {
                        val buf = decoder.getInputBuffer(ii)!!
                        val size = extractor.readSampleData(buf, 0)
                        val st = extractor.sampleTime
                        // Input ends when the extractor has no more data (negative size) or the
                        // sample lies past endUs. An empty buffer flagged end-of-stream is queued
                        // so the decoder flushes what it holds.
                        if (size < 0 || st > endUs) {
                            decoder.queueInputBuffer(ii, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM); inputDone = true
                        } else {
                            decoder.queueInputBuffer(ii, 0, size, st, 0); extractor.advance()
                        }
                    }
                }
                // pull decoded
                if (!decoderDone && decOutIdx < 0) {
                    val di = decoder.dequeueOutputBuffer(decInfo, 10_000)
                    if (di >= 0) { decOutIdx = di; decOut = decoder.getOutputBuffer(di) }
                    else if (di == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // The decoder states its own format before its first PCM, and it can differ
                        // from the track's (HE-AAC at twice the rate, mono upmixed): the encoder, not
                        // fed yet, and the timestamps take it.
                        val f = decoder.outputFormat
                        if (f.getInteger(MediaFormat.KEY_SAMPLE_RATE) != sampleRate || f.getInteger(MediaFormat.KEY_CHANNEL_COUNT) != channels) {
                            sampleRate = f.getInteger(MediaFormat.KEY_SAMPLE_RATE); channels = f.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                            outFmt.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate); outFmt.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channels)
                            outFmt.setInteger(MediaFormat.KEY_BIT_RATE, if (channels > 1) 192000 else 128000)
                            encoder.stop(); encoder.configure(outFmt, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE); encoder.start()
                        }
                    }
                }
                // push decoded frame into encoder
                if (decOutIdx >= 0) {
                    var ei = 0
                    if (decInfo.size > 0 && decOut != null) {
                        ei = encoder.dequeueInputBuffer(10_000)
                        if (ei >= 0) {
                            val ebuf = encoder.getInputBuffer(ei)!!
                            ebuf.clear()
                            // Position and limit confine the decoder buffer to the valid region
                            // reported in decInfo, so put copies exactly decInfo.size bytes.
                            decOut.position(decInfo.offset); decOut.limit(decInfo.offset + decInfo.size)
                            ebuf.put(decOut)
                            // Encoder timestamps come from a running counter that starts at 0, not
                            // from decoder timestamps, so the output begins at time zero.
                            encoder.queueInputBuffer(ei, 0, decInfo.size, ptsUs, 0)
                            // The counter advances by the buffer's duration, assuming 2 bytes per
                            // sample per channel. For example, 4096 bytes of stereo at 44100 Hz
                            // gives 4096000000 / 176400 = 23219 µs after integer division.
                            ptsUs += decInfo.size * 1_000_000L / (channels * 2L * sampleRate)
                        }
                    }
                    // With no free encoder input buffer the decoded one is kept for the next pass,
                    // once the encoder output below has been drained.
                    if (ei >= 0) {
                        decoder.releaseOutputBuffer(decOutIdx, false); decOutIdx = -1
                        if (decInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) decoderDone = true
                    }
                }
                // Encoder end-of-stream is sent only after the decoder has emitted its own. It is
                // retried on each pass until an input buffer frees up, and it carries the final
                // running timestamp.
                if (decoderDone && !encoderInDone) {
                    val ei = encoder.dequeueInputBuffer(10_000)
                    if (ei >= 0) { encoder.queueInputBuffer(ei, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM); encoderInDone = true }
                }
                // drain encoder
                val eo = encoder.dequeueOutputBuffer(info, 10_000)
                if (eo == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The format change arrives before any encoded data. Adding the track and
                    // starting the muxer at this point is required because MediaMuxer accepts no
                    // tracks after start.
                    muxTrack = muxer.addTrack(encoder.outputFormat); muxer.start(); muxStarted = true
                } else if (eo >= 0) {
                    val ob = encoder.getOutputBuffer(eo)
                    // Codec-config buffers are not written as samples, since the muxer takes that
                    // setup data from the format given to addTrack.
                    if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) info.size = 0
                    if (info.size > 0 && muxStarted && ob != null) {
                        ob.position(info.offset); ob.limit(info.offset + info.size)
                        muxer.writeSampleData(muxTrack, ob, info)
                    }
                    encoder.releaseOutputBuffer(eo, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) encoderDone = true
                }
            }
            // The muxer stop is what finalises the MP4 file. It fails when no sample was written (a
            // range past the end, or a start after the end), and so does the trim then.
            muxer.stop()
            return outFile.absolutePath
        } catch (_: Exception) {
            // On any failure, including the deadline, the partial output file is deleted.
            try { outFile.delete() } catch (_: Exception) {}
            return null
        } finally {
            // Teardown goes muxer, codecs, then extractor, each in its own try so that one failing
            // release does not skip the others. stop on a muxer that was never started or is stopped
            // already throws, and that is swallowed here.
            try { muxer?.stop() } catch (_: Exception) {}
            try { muxer?.release() } catch (_: Exception) {}
            try { decoder?.stop(); decoder?.release() } catch (_: Exception) {}
            try { encoder?.stop(); encoder?.release() } catch (_: Exception) {}
            try { extractor?.release() } catch (_: Exception) {}
        }
    }

    /** Пики амплитуды для визуализации waveform (buckets штук, нормализовано 0..1).
     *  Декодирует исходник целиком, в каждом bucket'е — максимум по модулю. */
    fun waveform(path: String, buckets: Int): DoubleArray? {
        var extractor: MediaExtractor? = null
        var decoder: MediaCodec? = null
        return try {
            extractor = MediaExtractor().apply { setDataSource(path) }
            var idx = -1; var inFmt: MediaFormat? = null
            for (i in 0 until extractor.trackCount) {
                val f = extractor.getTrackFormat(i)
                if (f.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true) { idx = i; inFmt = f; break }
            }
            if (inFmt == null) return null
            extractor.selectTrack(idx)
            // длительность трека — для раскладки по bucket'ам
            val durUs = if (inFmt.containsKey(MediaFormat.KEY_DURATION)) inFmt.getLong(MediaFormat.KEY_DURATION) else 0L
            decoder = MediaCodec.createDecoderByType(inFmt.getString(MediaFormat.KEY_MIME)!!)
            decoder.configure(inFmt, null, null, 0); decoder.start()
            // A buckets value of zero makes peaks.max() throw, and a negative value makes this
            // allocation throw. In both cases the method returns null.
            val peaks = DoubleArray(buckets)
            val info = MediaCodec.BufferInfo()
            var inputDone = false; var outputDone = false
            while (!outputDone) {
                if (!inputDone) {
                    val ii = decoder.dequeueInputBuffer(10_000)
                    if (ii >= 0) {
                        val buf = decoder.getInputBuffer(ii)!!
                        val size = extractor.readSampleData(buf, 0)
                        if (size < 0) { decoder.queueInputBuffer(ii, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM); inputDone = true }
                        else { decoder.queueInputBuffer(ii, 0, size, extractor.sampleTime, 0); extractor.advance() }
                    }
                }
                val oi = decoder.dequeueOutputBuffer(info, 10_000)
                if (oi >= 0) {
                    val ob = decoder.getOutputBuffer(oi)
                    if (info.size > 0 && ob != null && durUs > 0) {
                        val frac = info.presentationTimeUs.toDouble() / durUs
                        // The bucket index follows the buffer's timestamp. For example, 30 s into
                        // 120 s with 100 buckets gives 0.25 × 100 = 25, and coerceIn puts
                        // timestamps past the duration into the last bucket.
                        val bucket = (frac * buckets).toInt().coerceIn(0, buckets - 1)
                        // PCM16 LE: младший байт, затем старший
                        var maxAbs = 0
                        var i = info.offset
                        // The condition keeps both bytes of each read inside the valid region of
                        // the buffer.
                        while (i + 1 < info.offset + info.size) {
                            // The high byte is sign-extended by toInt and the low byte is masked.
                            // For example, bytes 0x34 then 0xFF give -256 or 0x34 = -204.
                            val s = (ob[i + 1].toInt() shl 8) or (ob[i].toInt() and 0xFF)
                            val a = kotlin.math.abs(s); if (a > maxAbs) maxAbs = a
                            i += 16  // прореживание: один 16-битный сэмпл на каждые 16 байт
                        }
                        // Dividing by 32768 maps the magnitude into 0..1, and a full-scale -32768
                        // gives exactly 1.0.
                        val v = maxAbs / 32768.0
                        if (v > peaks[bucket]) peaks[bucket] = v
                    }
                    decoder.releaseOutputBuffer(oi, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) outputDone = true
                }
            }
            // normalize
            val m = peaks.max()
            // Scaling makes the loudest bucket 1.0. When the maximum is 0.01 or less, the peaks
            // are returned unscaled, so near-silent input stays near zero.
            if (m > 0.01) for (i in peaks.indices) peaks[i] = (peaks[i] / m).coerceIn(0.0, 1.0)
            peaks
        } catch (_: Exception) {
            null
        } finally {
            try { decoder?.stop(); decoder?.release() } catch (_: Exception) {}
            try { extractor?.release() } catch (_: Exception) {}
        }
    }

    /** Публикует результат в Downloads/Music/Ringtones/Alarms/Notifications через MediaStore.
     *  kind: music | ringtones | alarms | notifications | downloads */
    fun publish(ctx: Context, src: String, name: String, kind: String): String? {
        // Unlike trim, the suffix check here ignores case.
        val fileName = if (name.lowercase().endsWith(".m4a")) name else "$name.m4a"
        // Any unrecognised kind uses the Downloads directory.
        val relDir = when (kind) {
            "music" -> Environment.DIRECTORY_MUSIC
            "ringtones" -> Environment.DIRECTORY_RINGTONES
            "alarms" -> Environment.DIRECTORY_ALARMS
            "notifications" -> Environment.DIRECTORY_NOTIFICATIONS
            else -> Environment.DIRECTORY_DOWNLOADS
        }
        // Both branches return a display label "relDir/fileName", not an absolute filesystem path.
        return try {
            // From Android Q the file goes through MediaStore with RELATIVE_PATH. Earlier versions
            // write directly into the public directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp4")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, relDir)
                    // Each kind sets its matching audio flag. "downloads" and unrecognised kinds
                    // set none.
                    when (kind) {
                        "ringtones" -> put(MediaStore.Audio.Media.IS_RINGTONE, true)
                        "alarms" -> put(MediaStore.Audio.Media.IS_ALARM, true)
                        "notifications" -> put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
                        "music" -> put(MediaStore.Audio.Media.IS_MUSIC, true)
                    }
                }
                // Only the literal "downloads" selects the Downloads collection. Every other kind,
                // including unrecognised ones, inserts into the audio collection.
                val collection = when (kind) {
                    "downloads" -> MediaStore.Downloads.EXTERNAL_CONTENT_URI
                    else -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                // A failed insert returns null before anything is copied.
                val uri = ctx.contentResolver.insert(collection, values) ?: return null
                try {
                    ctx.contentResolver.openOutputStream(uri)!!.use { out ->
                        FileInputStream(File(src)).use { it.copyTo(out) }
                    }
                } catch (_: Exception) {
                    // A copy that fails, or a stream that never comes, leaves no empty entry behind.
                    ctx.contentResolver.delete(uri, null, null); return null
                }
                "$relDir/$fileName"
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(relDir)
                val dest = File(dir, fileName).apply { parentFile?.mkdirs() }
                // An existing file with the same name is replaced. scanFile then registers the
                // copy with the media database.
                File(src).copyTo(dest, overwrite = true)
                MediaScannerConnection.scanFile(ctx, arrayOf(dest.absolutePath), null, null)
                "$relDir/$fileName"
            }
        } catch (_: Exception) { null }
    }

    /** Назначает рингтон/нотификацию/будильник из файла path.  type: ringtone|notification|alarm */
    fun setRingtone(ctx: Context, path: String, type: String = "ringtone"): Boolean {
        // Without permission to write system settings, the method returns false before creating
        // any MediaStore entry.
        if (!Settings.System.canWrite(ctx)) return false
        return try {
            // Any type other than "notification" or "alarm" is treated as a ringtone, both for the
            // folder and for the RingtoneManager type.
            val relDir = when (type) { "notification" -> Environment.DIRECTORY_NOTIFICATIONS; "alarm" -> Environment.DIRECTORY_ALARMS; else -> Environment.DIRECTORY_RINGTONES }
            val rt = when (type) { "notification" -> RingtoneManager.TYPE_NOTIFICATION; "alarm" -> RingtoneManager.TYPE_ALARM; else -> RingtoneManager.TYPE_RINGTONE }
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, File(path).name)
                put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp4")
                put(MediaStore.Audio.Media.IS_MUSIC, false)
                when (type) {
                    "notification" -> put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
                    "alarm" -> put(MediaStore.Audio.Media.IS_ALARM, true)
                    else -> put(MediaStore.Audio.Media.IS_RINGTONE, true)
                }
                // On Q and later the file is placed in a "Roth" subfolder of the matching
                // directory. Earlier versions give no path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(MediaStore.MediaColumns.RELATIVE_PATH, "$relDir/Roth")
            }
            // Each call inserts a new MediaStore row, even for a path that was assigned before.
            val uri = ctx.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            try {
                ctx.contentResolver.openOutputStream(uri)!!.use { out ->
                    FileInputStream(File(path)).use { it.copyTo(out) }
                }
            } catch (_: Exception) {
                // A copy that fails leaves no empty entry behind, and no default points at one.
                ctx.contentResolver.delete(uri, null, null); return false
            }
            // The system default for the chosen type is pointed at the content URI of the new row,
            // not at the original file path.
            RingtoneManager.setActualDefaultRingtoneUri(ctx, rt, uri)
            true
        } catch (_: Exception) { false }
    }
}
