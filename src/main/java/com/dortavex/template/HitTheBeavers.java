package com.dortavex.template;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import obsatra.AdCanvas;
import obsatra.AppFlow;
import unnamed.BeaverGameCanvas;

/**
 * The MIDlet: the ad screen at start, the main menu, the game, and the ad screen again before the
 * program ends.
 */
public class HitTheBeavers extends MIDlet implements AppFlow {

    /**
     * Set by the constructor, so it holds the running instance before any screen is shown; the
     * tests wait on it and read the canvases through it.
     */
    public static HitTheBeavers midlet;
    /**
     * 1 while the menu owns the overlay's callbacks, 2 while the game does; each canvas sets it when
     * it paints.
     */
    public static int manageCallBack;
    public static boolean isRFWP;
    public MenuCanvas mainCanvas;
    private BeaverGameCanvas gameCanvas;
    private AdCanvas adCanvas;

    public HitTheBeavers() {
        midlet = this;
    }

    /**
     * Matches on the prefix, so a firmware suffix such as "/14.0.4" still counts; a missing
     * property gives false.
     */
    public static boolean isNokiaAsha501() {
        String platform = System.getProperty("microedition.platform");
        return platform != null && platform.startsWith("Nokia501");
    }

    protected void startApp() {
        // startApp runs again after every pause, and the null check keeps the start ad from
        // showing a second time.
        if (adCanvas == null) {
            adCanvas = new AdCanvas(this, 1, "HitTheBeavers", this);
            adCanvas.showAtStart();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void startMainApp() {
        if (mainCanvas == null) {
            mainCanvas = new MenuCanvas(this);
        }
        Display.getDisplay(this).setCurrent(mainCanvas);
    }

    /**
     * The game canvas is made once, so it keeps its state between visits.
     */
    public void callGameCanvas() {
        if (gameCanvas == null) {
            gameCanvas = new BeaverGameCanvas();
        }
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    /**
     * Expects startMainApp to have made the menu already.
     */
    public void callMainCanvas() {
        Display.getDisplay(this).setCurrent(mainCanvas);
    }

    /**
     * The ad screen later ends the program through exitMainApp.
     */
    public void midpStop() {
        adCanvas.showAfterGame();
    }

    public void exitMainApp() {
        // The platform does not call destroyApp after notifyDestroyed, so the MIDlet calls it
        // itself first.
        destroyApp(true);
        notifyDestroyed();
    }
}
