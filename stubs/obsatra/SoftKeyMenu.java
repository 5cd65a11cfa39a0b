/*
 * Stand-in for the ad service's soft-key overlay, which is outside code. It draws the top and bottom
 * bars as blank placeholder banners and has no banner or interstitial behind them, so keys and taps
 * only move the focus marks, and the interstitial finishes at once.
 */
package obsatra;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class SoftKeyMenu {

    public static final int EVENT_FINISH = 1;
    public static int selectedCommand;
    private int width;
    private int height;
    private int color = 0x404040;
    private boolean topFocused;
    private boolean bottomFocused;

    private SoftKeyMenu(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static SoftKeyMenu create(MIDlet midlet, int width, int height, Canvas canvas, Tickable listener,
            boolean isRFWP) {
        return new SoftKeyMenu(width, height);
    }

    public int getTopBarHeight() {
        return height / 10;
    }

    public int getBottomBarHeight() {
        return height / 10;
    }

    public void draw(Graphics g, int x, int y) {
        drawBar(g, x, y, getTopBarHeight(), topFocused);
        drawBar(g, x, y + height - getBottomBarHeight(), getBottomBarHeight(), bottomFocused);
    }

    private void drawBar(Graphics g, int x, int y, int barHeight, boolean focused) {
        g.setColor(color);
        g.fillRect(x, y, width, barHeight);
        if (focused) {
            g.setColor(0xFFFFFF);
            g.drawRect(x, y, width - 1, barHeight - 1);
        }
    }

    public void setFocus(boolean top, boolean bottom) {
        topFocused = top;
        bottomFocused = bottom;
    }

    public void setPressed(boolean top, boolean bottom) {
        setFocus(top, bottom);
    }

    /** With no banner behind the bars there is no input to take or give back. */
    public void setActive(boolean active) {
    }

    public void setEnabled(boolean enabled) {
    }

    /** The placeholder bars are opaque. */
    public void setAlpha(int alpha) {
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** No banner behind a bar, so a key has nothing to open. */
    public void keyPressed(int keyCode) {
    }

    public void onKey(int keyCode) {
        keyPressed(keyCode);
    }

    /** No banner behind a bar, so a tap has nothing to open. */
    public void pointerPressed(int x, int y) {
    }

    public void onPointer(int x, int y) {
        pointerPressed(x, y);
    }

    /** No interstitial to show: it has finished at once. */
    public boolean drawPopup(Graphics g) {
        return false;
    }

    public boolean drawTransition(Graphics g) {
        return drawPopup(g);
    }
}
