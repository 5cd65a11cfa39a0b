/*
 * Shows a full-screen ad that an AdLoader fetches, with a Processing animation until the result
 * arrives. The host calls showAtStart or showAfterGame. Each one starts a new AnimationLoop thread
 * and makes this canvas current. The loader then calls onAdsReceived or onAdError. A usable ad
 * replaces the animation and adds commands, and any other result hands control back to the AppFlow
 * host. The loading flag, tick and duration are read through package-level static accessors, and
 * commandAction routes Click, Skip and Exit.
 */
package obsatra;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdListener;
import unnamed.AdLoader;

/**
 * Full-screen ad shown before the app starts (atStart true) or after the game ends. Any outcome
 * other than a clickable ad sends control back to the host: startMainApp at start, exitMainApp
 * after the game.
 */
public final class AdCanvas extends Canvas implements CommandListener, AdListener {

    /**
     * Shared by every instance and replaced by each constructor; commandAction opens url through
     * it.
     */
    private static MIDlet midlet; // The midlet instance
    private Image adImage;
    private String appName;
    private int width;
    private int height;
    private Font font;
    private Display display;
    private int tick;
    /**
     * Fixed at 300 here and only read through getDuration; tick is advanced through nextTick and
     * reset by showAfterGame.
     */
    private int duration;
    private boolean loading;
    private int dotCount;
    private boolean atStart;
    private String url;
    private AppFlow host;
    private Command clickCommand;
    private Command exitCommand;
    private Command skipCommand;
    private AdLoader adLoader;

    public AdCanvas(MIDlet midlet, int adId, String appId, AppFlow caller)
    {
        loading = true;
        tick = 0;
        duration = 300;
        adImage = null;
        dotCount = 1;
        adLoader = null;
        // Until an ad arrives, url stays empty and the canvas behaves as the start screen.
        atStart = true;
        url = "";
        try {
            AdCanvas.midlet = midlet;
            this.host = caller;
            appName = midlet.getAppProperty("MIDlet-Name");
            font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            width = getWidth();
            height = getHeight();
            display = Display.getDisplay(midlet);
            // The loader gets this canvas as its listener, so its result comes back through
            // onAdsReceived or onAdError. A failure anywhere in this block is only printed, which
            // leaves the later fields unset.
            adLoader = new AdLoader(midlet, adId, getWidth(), getHeight(), appId, this);
            setTitle(appName);
        } catch (Exception e) {
            System.out.println("Exception in GetFullScreenAdd " + e);
        }
    }

    public final void showAtStart()
    {
        try {
            atStart = true;
            // The commands are created but not added here, so the loading screen shows none until
            // onAdsReceived attaches them.
            clickCommand = new Command("Click", Command.OK, 1);
            skipCommand = new Command("Skip", Command.BACK, 2);
            exitCommand = new Command("Exit", Command.EXIT, 2);
            startAnimation();
            display.setCurrent(this);
        } catch (Exception e) {
            System.out.println("Exception in showAtStart " + e);
        }
    }

    public final void showAfterGame()
    {
        atStart = false;
        // Drops the start-screen commands and clears tick, loading and adImage, so paint falls
        // back to the Processing animation for the second ad.
        removeCommand(clickCommand);
        removeCommand(skipCommand);
        clickCommand = new Command("Click", Command.OK, 1);
        exitCommand = new Command("Exit", Command.EXIT, 2);
        tick = 0;
        loading = true;
        adImage = null;
        startAnimation();
        display.setCurrent(this);
    }

    private void startAnimation()
    {
        new Thread(new AnimationLoop(this)).start();
    }

    /**
     * dotCount grows by one on each paint and wraps from 5 to 1, so 1 to 4 dots are shown in turn.
     */
    protected final void paint(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, width, height);
        g.setColor(0xffffff);
        if (adImage != null) {
            // The ad is drawn centred and the method returns, so dotCount only advances while the
            // animation is showing.
            g.drawImage(adImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
            return;
        }
        g.drawString("Processing", width / 2, height / 2, Graphics.HCENTER | Graphics.TOP);
        // Two trailing spaces widen the measured text so the dots start just past the centred
        // word. For example, with width 176 and a measured width of 72, the first dot is at x 124,
        // and each later dot is one dot width further right.
        int sw = font.stringWidth("Processing  ");
        sw = width / 2 + sw / 2;
        for (int i = 1; i <= dotCount; i++) {
            g.drawString(".", sw, height / 2, Graphics.HCENTER | Graphics.TOP);
            sw += font.stringWidth(".");
        }
        dotCount++;
        if (dotCount == 5) {
            dotCount = 1;
        }
    }

    public final void onAdsReceived(Vector vector)
    {
        try {
            System.out.println("vector size " + vector);
            loading = false;
            // Needs more than two elements: element 0 must be the Image and element 1 the click
            // URL. Any other element type throws a ClassCastException, which the catch below
            // prints.
            if (vector != null && vector.size() > 2) {
                adImage = (Image) vector.elementAt(0);
                url = (String) vector.elementAt(1);
                System.out.println("URL" + url);
                repaint();
                // Removing all three commands first keeps a repeated callback from stacking
                // duplicates. The start screen then gets Skip and Click, and the after-game screen
                // gets Click and Exit.
                removeCommand(clickCommand);
                removeCommand(skipCommand);
                removeCommand(exitCommand);
                if (atStart) {
                    addCommand(skipCommand);
                    addCommand(clickCommand);
                } else {
                    addCommand(clickCommand);
                    addCommand(exitCommand);
                }
                setCommandListener(this);
            } else {
                // With no usable ad, no commands are added and control returns to the host at
                // once.
                if (atStart) {
                    host.startMainApp();
                    return;
                } else {
                    host.exitMainApp();
                    return;
                }
            }
        } catch (Exception e) {
            System.out.println("Exception in adsReceived " + e);
        }
    }

    /**
     * The error code does not change the outcome; it falls back exactly like an empty ad list.
     */
    public final void onAdError(int i) {
        loading = false;
        if (atStart) {
            host.startMainApp();
            return;
        } else {
            host.exitMainApp();
            return;
        }
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == exitCommand) {
            host.exitMainApp();
            return;
        } else if (c == clickCommand) {
            try {
                // The canvas stays current after the request, so the user can still Skip or Exit
                // afterwards.
                midlet.platformRequest(url);
                return;
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
                return;
            }
        } else if (c == skipCommand) {
            host.startMainApp();
        }
    }

    // Static accessors for the loading animation state
    static void stopLoader(AdCanvas canvas) {
        // Sets the loader's stopped flag; the loader itself is not released.
        canvas.adLoader.setStopped(true);
    }

    static boolean isLoading(AdCanvas canvas) {
        return canvas.loading;
    }

    static int nextTick(AdCanvas canvas) {
        // Post-increment returns the old value: a tick of 0 returns 0 and leaves 1.
        return canvas.tick++;
    }

    static int getTick(AdCanvas canvas) {
        return canvas.tick;
    }

    static int getDuration(AdCanvas canvas) {
        return canvas.duration;
    }
}
