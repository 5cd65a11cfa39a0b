package com.dortavex.template;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.BeaverGameCanvas;

/**
 * The game's options panel: the current level and a Play item that starts or resumes play.
 */
public final class OptionsMenu {

    /** The game canvas's playing state. */
    private static final int STATE_PLAYING = 7;
    private int width;
    private int height;
    private int spacing;
    private int level = 1;
    private Font font;
    private int playX, playY, playWidth, playHeight;

    /**
     * spacing is the gap between the level line and the Play item, and the Play item's padding.
     */
    public OptionsMenu(int width, int height, int spacing) {
        this.width = width;
        this.height = height;
        this.spacing = spacing;
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        // The Play item is half the width, centred, with its top at mid-height. On a 240 by 320
        // screen it is x 60 to 180 from y 160, which is why StartGameTest's tap at (120, 170)
        // lands on it.
        playWidth = width / 2;
        playHeight = font.getHeight() + spacing;
        playX = (width - playWidth) / 2;
        playY = height / 2;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void draw(Graphics g) {
        g.setColor(0x1E5A8C);
        g.fillRect(0, 0, width, height);
        g.setFont(font);
        g.setColor(0xFFFFFF);
        // The level line's bottom sits one spacing above the Play item.
        g.drawString("Level " + level, width / 2, playY - spacing, Graphics.BOTTOM | Graphics.HCENTER);
        g.setColor(0xCC0033);
        g.fillRect(playX, playY, playWidth, playHeight);
        g.setColor(0xFFFFFF);
        // playHeight is the font height plus spacing, so a top at spacing / 2 leaves equal padding
        // above and below the text.
        g.drawString("Play", width / 2, playY + spacing / 2, Graphics.TOP | Graphics.HCENTER);
    }

    public void onKey(int keyCode) {
        // Only -5 starts play; any other key does nothing here.
        if (keyCode == -5) {
            BeaverGameCanvas.gameState = STATE_PLAYING;
        }
    }

    public void onPointer(int x, int y) {
        // Left and top edges count as inside; right and bottom edges do not.
        if (x >= playX && x < playX + playWidth && y >= playY && y < playY + playHeight) {
            BeaverGameCanvas.gameState = STATE_PLAYING;
        }
    }
}
