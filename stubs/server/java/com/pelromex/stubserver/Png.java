// Stand-in for the news backend that MMAPI talks to (stubs/server): its placeholder images.
package com.pelromex.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Placeholder art: a solid square PNG whose colour tells the kind of picture apart (the part of
 * the file name before the first '-', e.g. news-1001.png is a news picture).
 */
final class Png {
    private Png() {}

    static int colourOf(String name) {
        String kind = name.contains("-") ? name.substring(0, name.indexOf('-')) : name;
        switch (kind) {
            case "news": return 0x1E88E5;   // blue
            case "photo": return 0x43A047;  // green
            case "author": return 0xFB8C00; // orange
            case "live": return 0xE53935;   // red
            case "banner": return 0x8E24AA; // purple
            case "splash": return 0x00897B; // teal
            case "guide": return 0x546E7A;  // blue grey
            case "link": return 0xFFB300;   // amber
            case "topic": return 0x6D4C41;  // brown
            case "advert": return 0xD81B60; // pink
            default: return 0x9E9E9E;       // grey
        }
    }

    static byte[] square(int size, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + size * 3]; // filter byte 0, then RGB pixels
                for (int x = 0; x < size; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < size; y++) z.write(row);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(size);
            h.writeInt(size);
            h.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, RGB, deflate, no filter set, no interlace
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
