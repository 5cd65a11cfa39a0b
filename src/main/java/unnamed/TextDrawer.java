/*
 * Draws strings from a bitmap font sheet laid out as 26 columns by 4 rows. Each character's frame
 * is its position in charset. Horizontal alignment is computed with a fixed 6-pixel width per
 * character, while glyphs advance by the sheet's column width.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TextDrawer {

    private Sprite glyphSprite;
    private static Image glyphImage;
    private String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<0123456789 ";
    private int startX;
    private int y;

    public TextDrawer() {
        try {
            glyphImage = Image.createImage("/res/game/numbers.png");
        } catch (Exception e) {
        }
        // The sheet image is static, so every instance shares the last one loaded.
        glyphSprite = new Sprite(glyphImage, glyphImage.getWidth() / 26, glyphImage.getHeight() / 4);
    }

    public void draw(Graphics g, String string, int x, int y, int h, int v) {
        int stringLen = string.length();
        // vertical alignment is always the top one
        int vertical = 1;

        if (vertical == 1) {
            this.y = y;
        } else if (vertical == 2) {
            this.y = y + 8;
        } else if (vertical == 6) {
            this.y = y + 4;
        }

        // Alignment 3 is left, 4 is right and 5 is centred. For example, "12" centred at x 100
        // starts at 94. Any other value reuses startX from the previous call.
        if (h == 3) {
            startX = x;
        } else if (h == 4) {
            startX = x - (stringLen * 6);
        } else if (h == 5) {
            startX = x - ((stringLen * 6) / 2);
        }

        for (int i = 0; i < string.length(); i++) {
            char character = string.charAt(i);
            // A character absent from charset gives -1, which Sprite.setFrame rejects with an
            // IndexOutOfBoundsException.
            int characterIndex = charset.indexOf(character);
            glyphSprite.setRefPixelPosition(startX + i * glyphImage.getWidth() / 26, this.y);
            glyphSprite.setFrame(characterIndex);
            glyphSprite.paint(g);
        }
    }
}
