/*
 * A single-frame projectile that moves along a fixed angle in degrees and speeds up on every draw.
 * The constructor loads one image and scales it by screen-height band. Each draw paints the sprite
 * at the current position before moving it, so a new bullet first appears at its spawn point.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Bullet {
    
    private String[] paths;
    private int speed;
    private int x;
    private int y;
    private Image image;
    private Sprite sprite;
    private int frame;
    private int angle;

    public Bullet(int x, int y, int index, int angle) {
        this.paths = new String[]{
            "/res/game/bullet.png"
        };
        this.speed = 10;

        this.x = x;
        this.y = y;
        this.frame = 0;
        this.angle = angle;
        
        try {

            this.image = Image.createImage(paths[frame]);
            // Heights of 160–208 use 5×5, 240–450 use 10×10, and 451 and up use 20×20. Heights
            // below 160 or between 209 and 239 keep the image's own size.
            if ((BeaverGameCanvas.screenHeight <= 208) && (BeaverGameCanvas.screenHeight >= 160)) {
                image = GameUtil.scaleImage(image, 5, 5);
            }
            if ((BeaverGameCanvas.screenHeight <= 450) && (BeaverGameCanvas.screenHeight >= 240)) {
                image = GameUtil.scaleImage(image, 10, 10);
            }
            if (BeaverGameCanvas.screenHeight >= 451) {
                image = GameUtil.scaleImage(image, 20, 20);
            }
            this.sprite = new Sprite(image, image.getWidth(), image.getHeight());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void draw(Graphics g) {

        sprite.setFrame(0);

        sprite.setPosition(x, y);

        sprite.paint(g);

        // Compound assignment truncates to int. At angle 0 the first step moves x by 10, the next
        // by 11, and so on.
        x += speed * Math.cos(Math.toRadians(angle));
        y += speed * Math.sin(Math.toRadians(angle));

        speed++;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Sprite getSprite() {
        return sprite;
    }
}
