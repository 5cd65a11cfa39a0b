/*
 * A falling enemy drawn from one of three images, scaled to 29 percent of the screen width and 16
 * percent of its height. Each draw moves it down by speed. From level 5 on, mode 1 also steers it
 * left and mode 2 steers it right, but only type 0 follows the edge-bouncing paths; other types
 * only fall. The flags persist per instance, so each bounce happens once.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Enemy {

    private String[] paths;
    private int x;
    private int y;
    private int speed;
    private int type;
    private int mode;
    private Image image;
    private Sprite sprite;
    private boolean turning;
    private boolean atRightEdge;
    private boolean nearRight;
    private boolean atLeftEdge;

    public Enemy(int x, int y, int index, int mode, int speed) {
        this.paths = new String[]{
            "/res/game/1.png",
            "/res/game/2.png",
            "/res/game/3.png"
        };
        this.turning = false;
        this.atRightEdge = false;
        this.nearRight = false;
        this.atLeftEdge = false;


        this.x = x;
        // The y argument is not used; every enemy starts 5 pixels above the top edge.
        this.y = -5;
        this.type = index;
        this.mode = mode;
        this.speed = speed;
        try {

            this.image = Image.createImage(paths[type]);
            image = GameUtil.scaleImage(image, GameUtil.percent(BeaverGameCanvas.screenWidth, 29), GameUtil.percent(BeaverGameCanvas.screenHeight, 16));
            this.sprite = new Sprite(image, image.getWidth(), image.getHeight());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void draw(Graphics g) {
        y += speed;
        // Position is set before any sideways step, so that step shows on the next draw.
        sprite.setPosition(x, y);
        if (BeaverGameCanvas.level >= 5) {
            if (mode == 1) {
                if (x > 5) {
                    walkingLeft();
                }
            }
            if (mode == 2) {
                if (x < BeaverGameCanvas.screenWidth - image.getWidth() / 3) {
                    walkingRight();
                }
            }
        }
        sprite.paint(g);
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

    /**
     * For type 0, x drifts left 1 per call until it drops under 50, then climbs 5 per call until
     * it passes screenWidth-60. On that call the net gain is 4, and from then on both decrements
     * apply, giving 2 per call. Once x falls under 50 again, turning blocks the first decrement
     * and the drift slows to 1. atRightEdge is never cleared, so the climb never repeats.
     */
    private void walkingLeft() {
        if (BeaverGameCanvas.level >= 2) {
            if (type == 0) {
                if (!turning) {
                    x--;
                }
                if (x < 50) {
                    turning = true;
                }
                if (turning) {
                    if (!atRightEdge) {
                        x += 5;
                    }
                }
                if (x > BeaverGameCanvas.screenWidth - 60) {
                    atRightEdge = true;
                    turning = false;
                }
                if (atRightEdge) {
                    x--;
                }
            }
        } else {
            x--;
        }
    }

    /**
     * For type 0, nearRight is recomputed each call. Past screenWidth-50, x steps left 1 per call
     * until it is no longer past that line. Between 50 and screenWidth-50 it does not move
     * sideways. Under 50, atLeftEdge latches and x climbs 5 per call from then on.
     */
    private void walkingRight() {
        if (BeaverGameCanvas.level >= 2) {
            if (type == 0) {
                nearRight = false;
                if (x > BeaverGameCanvas.screenWidth - 50) {
                    nearRight = true;
                }

                if (nearRight) {
                    if (!atLeftEdge) {
                        x--;
                    }
                }
                if (x < 50) {
                    atLeftEdge = true;
                    nearRight = false;
                }
                if (atLeftEdge) {
                    x += 5;
                }
            }
        } else {
            x++;
        }
    }
}
