/*
 * Each check reads up to the first 12 bytes of the file again, so isAudioFile may open the file
 * twice. Missing or unreadable files count as neither type.
 */
package com.torrelia.framwork.utiles;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Tells audio files by their first bytes: MP3 (an ID3 tag or an MPEG frame) and WAV (RIFF/WAVE). */
public final class AudioFileUtils {
    private AudioFileUtils() {
    }

    /**
     * A short file gives only the bytes read. On an empty file read returns -1, which Math.max
     * turns into an empty array.
     */
    private static byte[] head(String path) {
        byte[] buffer = new byte[12];
        try (InputStream in = new FileInputStream(path)) {
            int read = in.read(buffer);
            if (read < buffer.length) {
                byte[] shorter = new byte[Math.max(read, 0)];
                System.arraycopy(buffer, 0, shorter, 0, shorter.length);
                return shorter;
            }
            return buffer;
        } catch (IOException e) {
            return new byte[0];
        }
    }

    public static boolean isMp3(String path) {
        byte[] b = head(path);
        if (b.length >= 3 && b[0] == 'I' && b[1] == 'D' && b[2] == '3') {
            return true;
        }
        // Otherwise an MPEG frame sync has its first 11 bits set. For example, 0xFF 0xFB passes
        // because 0xFB & 0xE0 is 0xE0.
        return b.length >= 2 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xE0) == 0xE0;
    }

    public static boolean isWav(String path) {
        byte[] b = head(path);
        // Bytes 4 to 7, the chunk size, are skipped; only the RIFF and WAVE markers are compared.
        return b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'A' && b[10] == 'V' && b[11] == 'E';
    }

    public static boolean isAudioFile(String path) {
        return isMp3(path) || isWav(path);
    }
}
