/*
 * Stand-in for the vendor's parts of the TV box that Robolectric's device lacks (part of Box):
 * - its system properties: the sales channel (renterix.box.channel, setting stubs.box.channel,
 *   default none), the front-panel display (hw.vfd, setting stubs.box.vfd, default false) and the
 *   firmware version (ro.product.version, setting stubs.box.firmware, default 1.2.0, the firmware
 *   the stand-in server lists);
 * - its storage: the shared storage has free space as a box's flash has (16 GiB, 12 GiB free),
 *   and the cache partition (Environment.getDownloadCacheDirectory, where updates and the
 *   recovery command go) is a folder of the box's own;
 * - its media player's decoder: a file the media-server stand-in serves at /download/ plays for
 *   as long as its WAV header says (Robolectric's media player then reports prepared and
 *   completion by the box clock); what it cannot read stays unknown to the player.
 */
package stubs.box;

import android.os.Environment;
import android.os.SystemProperties;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stubs.shadows.StubHttp;

final class BoxDevice {

    private BoxDevice() {
    }

    static void setUp() {
        SystemProperties.set("renterix.box.channel", System.getProperty(Box.CHANNEL_PROPERTY, ""));
        SystemProperties.set("hw.vfd", String.valueOf(Boolean.getBoolean(Box.VFD_PROPERTY)));
        SystemProperties.set("ro.product.version", System.getProperty(Box.FIRMWARE_PROPERTY, "1.2.0"));
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4194304, 3145728, 3145728);
        File cache = RuntimeEnvironment.getTempDirectory().createIfNotExists("cache").toFile();
        ReflectionHelpers.setStaticField(Environment.class, "DIR_DOWNLOAD_CACHE", cache);
        ShadowStatFs.registerStats(cache, 262144, 196608, 196608);
        ShadowMediaPlayer.setMediaInfoProvider(BoxDevice::decode);
    }

    /** What the box's decoder makes of a data source: its length, or null when it cannot read it. */
    private static ShadowMediaPlayer.MediaInfo decode(DataSource source) {
        String uri = ReflectionHelpers.getField(source, "dataSource");
        if (uri == null || !uri.startsWith("http://") || !uri.contains("/download/")) {
            return null;
        }
        try {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(wavMillis(StubHttp.get(uri)), 0);
            // The same file decodes the same next time.
            ShadowMediaPlayer.addMediaInfo(source, info);
            return info;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Length of a PCM WAV file: its data chunk's size over the fmt chunk's bytes per second. */
    private static int wavMillis(byte[] wav) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        if (wav.length < 12 || b.getInt(0) != 0x46464952 || b.getInt(8) != 0x45564157) {
            throw new IOException("not a WAV file");
        }
        long byteRate = 0;
        for (int at = 12; at + 8 <= wav.length; at += 8 + ((b.getInt(at + 4) + 1) & ~1)) {
            int id = b.getInt(at);
            if (id == 0x20746d66) {
                byteRate = b.getInt(at + 16) & 0xffffffffL;
            } else if (id == 0x61746164 && byteRate > 0) {
                return (int) ((b.getInt(at + 4) & 0xffffffffL) * 1000 / byteRate);
            }
        }
        throw new IOException("no audio data");
    }
}
