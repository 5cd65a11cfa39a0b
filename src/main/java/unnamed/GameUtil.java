package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Shared helpers: percentages of the screen, image scaling, text wrapping and random numbers.
 */
public final class GameUtil {

    public static final String infoLine = "Hit The Beavers";
    public static final String infoSubLine = "Version 1.0";
    private static final Random random = new Random();

    /**
     * Multiplies before dividing, so precision is kept and the result truncates toward zero.
     * percent(240, 15) = 36; percent(7, 50) = 3.
     */
    public static int percent(int value, int p) {
        return value * p / 100;
    }

    /**
     * Nearest-pixel resampling; the alpha channel is kept.
     */
    public static Image scaleImage(Image image, int width, int height) {
        int sourceWidth = image.getWidth();
        int sourceHeight = image.getHeight();
        int[] source = new int[sourceWidth * sourceHeight];
        image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] scaled = new int[width * height];
        for (int y = 0; y < height; y++) {
            // y * sourceHeight / height stays below sourceHeight because y < height. Scaling a
            // 10-row source to 20 rows, y = 5 reads row 2.
            int row = (y * sourceHeight / height) * sourceWidth;
            for (int x = 0; x < width; x++) {
                // The same mapping across columns, so no index leaves the source row.
                scaled[y * width + x] = source[row + x * sourceWidth / width];
            }
        }
        // true keeps each pixel's alpha.
        return Image.createRGBImage(scaled, width, height, true);
    }

    /**
     * Cuts the text at spaces into lines no wider than width; a single word wider than that keeps a
     * line of its own.
     */
    public static String[] wrapText(String text, Font font, int width) {
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        // Empty text gives an empty array. start = end + 1 steps past each space, and a trailing
        // space ends the loop.
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            String joined = line.length() == 0 ? word : line + " " + word;
            // A word is only moved to a new line when the line already holds something, so a word
            // wider than width still gets a line.
            if (line.length() > 0 && font.stringWidth(joined) > width) {
                lines.addElement(line);
                line = word;
            } else {
                line = joined;
            }
            start = end + 1;
        }
        if (line.length() > 0) {
            lines.addElement(line);
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    /**
     * From min up to, not including, max.
     */
    public static int randomInt(int min, int max) {
        // max must be greater than min, or nextInt throws IllegalArgumentException. randomInt(3,
        // 5) gives 3 or 4.
        return min + random.nextInt(max - min);
    }
}
