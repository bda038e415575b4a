/*
 * Stand-in for the platform's media extractor, for WAV files: Robolectric's extractor only plays back
 * tracks fed to it (ShadowMediaExtractor.addTrack), so on opening a path this one feeds it the file's
 * PCM as an audio/raw track (sample rate, channel count, duration from the WAV header), and adds what
 * Robolectric's lacks: the sample time and seeking, counted in PCM frames. Robolectric's codecs pass
 * bytes through unchanged, which is what the platform's raw decoder does; with no AAC encoder here the
 * "AAC" encoder hands the PCM on too, so a trimmed .m4a written by Robolectric's muxer holds the
 * trimmed PCM. Registered as a shadow in robolectric.properties.
 */
package com.zenratia.roth.host

import android.media.MediaExtractor
import android.media.MediaFormat
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Implements(MediaExtractor::class)
class WavExtractor : ShadowMediaExtractor() {
    @Implementation
    override fun setDataSource(path: String) {
        super.setDataSource(path)
        if (getTrackCount() > 0) return
        val b = ByteBuffer.wrap(File(path).readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        if (b.remaining() < 12 || b.getInt(0) != 0x46464952 || b.getInt(8) != 0x45564157) throw IOException("not a WAV file: $path")
        var channels = 0; var rate = 0; var bits = 0; var pos = 12
        // Chunks: "fmt " gives the PCM layout, "data" the samples.
        while (pos + 8 <= b.limit()) {
            val id = b.getInt(pos); val len = b.getInt(pos + 4)
            if (id == 0x20746d66) { channels = b.getShort(pos + 10).toInt(); rate = b.getInt(pos + 12); bits = b.getShort(pos + 22).toInt() }
            if (id == 0x61746164 && channels > 0) {
                if (bits != 16) throw IOException("only 16-bit PCM is read here: $path")
                val pcm = ByteArray(minOf(len, b.limit() - pos - 8)).also { b.position(pos + 8); b.get(it) }
                val frameBytes = channels * 2
                val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, rate, channels)
                format.setLong(MediaFormat.KEY_DURATION, pcm.size / frameBytes * 1_000_000L / rate)
                addTrack(DataSource.toDataSource(path), format, pcm)
                return super.setDataSource(path)
            }
            pos += 8 + len + (len and 1)
        }
        throw IOException("no PCM in $path")
    }

    private fun position(): IntArray = ReflectionHelpers.getField(this, "trackSampleReadPositions")

    /** Bytes of one PCM frame (16-bit samples of every channel) and frames a second, of the selected track. */
    private fun frames(i: Int) = getTrackFormat(i).let { it.getInteger(MediaFormat.KEY_CHANNEL_COUNT) * 2 to it.getInteger(MediaFormat.KEY_SAMPLE_RATE) }

    @Implementation
    protected fun getSampleTime(): Long {
        val i = getSampleTrackIndex()
        if (i < 0) return -1
        val (frame, rate) = frames(i)
        return position()[i].toLong() / frame * 1_000_000L / rate
    }

    @Implementation
    protected fun seekTo(timeUs: Long, mode: Int) {
        val i = getSampleTrackIndex()
        if (i < 0) return
        val (frame, rate) = frames(i)
        position()[i] = (timeUs * rate / 1_000_000L * frame).toInt()
    }
}
