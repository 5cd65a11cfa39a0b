package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Animation of a 7-frame horizontal blast strip, drawn at a fixed position.
 */
public final class Explosion {


    private String[] paths;
    private int x;
    private int y;
    private int index;
    private Image image;
    private Sprite sprite;
    private int tick;
    private int frame;
    private int frameWidth;
    private int frameHeight;
    int elapsed;
    int state;

    public Explosion(int x, int y, int index) {
        this.paths = new String[]{
            "/res/game/blast.png"
        };

        this.x = x;
        this.y = y;

        try {
            this.index = 0;

            image = Image.createImage(paths[this.index]);

            // Example: a 140-pixel-wide sheet gives 20-pixel frames.
            frameWidth = image.getWidth() / 7;       // divide by no. of blast animation images in your sprite sheet
            frameHeight = image.getHeight();

            sprite = new Sprite(image, frameWidth, frameHeight);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void draw(Graphics g) {

        // The frame is set before it is advanced, so this call paints the frame chosen on an
        // earlier call.
        sprite.setFrame(frame);
        sprite.setPosition(x, y);

        // The frame advances once every 6 draw calls and cycles 0 to 6. elapsed counts the
        // advances, so 7 means one full cycle, which ends the animation (state 2).
        tick++;
        if (tick == 6) {
            tick = 0;
            elapsed++;
            if (elapsed == 7) {
                state = 2;
            }

            if (frame < 6) {
                frame++;
            } else {
                frame = 0;
            }
        }
        sprite.paint(g);
    }
}
