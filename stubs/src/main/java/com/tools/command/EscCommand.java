// Stand-in for the Gprinter SDK's EscCommand (vendor jar, not served): builds an ESC/POS byte stream for a receipt printer.
package com.tools.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;
import java.util.Vector;

public class EscCommand {
    private static final Charset GB18030 = Charset.forName("GB18030");

    private final Vector<Byte> command = new Vector<>();

    public enum JUSTIFICATION {
        LEFT(0), CENTER(1);

        private final int value;

        JUSTIFICATION(int value) {
            this.value = value;
        }
    }

    /** Font A (12x24) or font B (9x17). */
    public enum FONT {
        FONTA(0), FONTB(1);

        private final int value;

        FONT(int value) {
            this.value = value;
        }
    }

    public enum ENABLE {
        OFF(0), ON(1);

        private final int value;

        ENABLE(int value) {
            this.value = value;
        }
    }

    /** ESC @ */
    public void addInitializePrinter() {
        add(0x1B, 0x40);
    }

    /** ESC a n */
    public void addSelectJustification(JUSTIFICATION justification) {
        add(0x1B, 0x61, justification.value);
    }

    /** ESC ! n: bit 0 font B, bit 3 bold, bit 4 double height, bit 5 double width, bit 7 underline. */
    public void addSelectPrintModes(FONT font, ENABLE bold, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
        add(0x1B, 0x21, font.value | bold.value << 3 | doubleHeight.value << 4 | doubleWidth.value << 5
                | underline.value << 7);
    }

    /** The text in GB18030, the printer's Chinese code page. */
    public void addText(String text) {
        for (byte b : text.getBytes(GB18030)) {
            command.add(b);
        }
    }

    /** ESC d n: print the buffer and feed n lines. */
    public void addPrintAndFeedLines(byte lines) {
        add(0x1B, 0x64, lines);
    }

    /**
     * GS v 0 m xL xH yL yH d1...dk: the bitmap scaled to width dots, one bit a dot (dark pixels print), rows
     * padded to whole bytes; mode 0 normal, 1 double width, 2 double height, 3 both. Nothing for a null bitmap.
     */
    public void addRastBitImage(Bitmap bitmap, int width, int mode) {
        if (bitmap == null || width <= 0) {
            return;
        }
        int height = bitmap.getHeight() * width / bitmap.getWidth();
        if (width != bitmap.getWidth()) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        int rowBytes = (width + 7) / 8;
        add(0x1D, 0x76, 0x30, mode, rowBytes & 0xFF, rowBytes >> 8 & 0xFF, height & 0xFF, height >> 8 & 0xFF);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x0 = 0; x0 < width; x0 += 8) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = x0 + bit;
                    if (x < width && isDark(row[x])) {
                        b |= 0x80 >> bit;
                    }
                }
                command.add((byte) b);
            }
        }
    }

    public Vector<Byte> getCommand() {
        return command;
    }

    /** Opaque enough and darker than mid grey. */
    private static boolean isDark(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        return Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114 < 128 * 1000;
    }

    private void add(int... bytes) {
        for (int b : bytes) {
            command.add((byte) b);
        }
    }
}
