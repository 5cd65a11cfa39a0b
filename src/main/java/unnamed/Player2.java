/*
 * Gun sprite cut from one sheet scaled to 15 cells, each 22 percent of the screen width by 13
 * percent of its height. The static aimIndex picks the frame at draw time, so changing it re-aims
 * every gun at once.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Gun sprite with 15 frames side by side. aimIndex is static, so every instance shows the same frame.
 */
public final class Player2 {

    private String[] paths = { "/res/game/gun.png" };
    public int x;
    public int y;
    private int index;
    private Image image;
    private int cellWidth;
    private int cellHeight;
    private Sprite sprite;
    public static int aimIndex;
    public int touchDirection;
    int extra,aimCount=15;

    public Player2(){
    }
    
    public Player2(int x, int y, int width, int height) {

        load();

        // Shifts left by a fifteenth of a cell plus 13 percent of the canvas width, from the x
        // passed in.
        this.x = x - (cellWidth / 15) - GameUtil.percent(BeaverGameCanvas.canvasWidth, 13);
        this.index = 0;
        // Places the bottom edge of the sprite at the given y.
        this.y = y - (image.getHeight());
        load();

    }

    public void draw(Graphics g) {

        // aimIndex must stay within 0–14, the number of cells.
        sprite.setFrame(aimIndex);
        sprite.setPosition(this.x, this.y);
        sprite.paint(g);
    }

    private void load() {
        try {
            this.image = Image.createImage(paths[index]);

            int screenWidth=BeaverGameCanvas.screenWidth;

            cellWidth = GameUtil.percent(screenWidth, 22);
            cellHeight= GameUtil.percent(BeaverGameCanvas.screenHeight, 13);

            // The sheet is stretched to 15 cells, so width / aimCount gives back one cellWidth per
            // frame.
            image = GameUtil.scaleImage(image, cellWidth*15,  cellHeight);
             sprite = new Sprite(image, image.getWidth() / aimCount, image.getHeight());
            
           
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

 
    public int getWidth() {
        return cellWidth;
    }

    public int getHeight() {
        return cellHeight;
    }
}
