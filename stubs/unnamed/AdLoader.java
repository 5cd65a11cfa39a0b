/*
 * Stand-in for the ad network's client, which is outside code. It reaches no network: on its own
 * timer thread it hands the listener a blank placeholder ad after a short wait, and again every few
 * seconds until it is stopped.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class AdLoader extends TimerTask {

    private static final long FIRST_DELAY_MS = 1000;
    private static final long REPEAT_MS = 3000;
    private int adId;
    private String appId;
    private Image image;
    private AdListener listener;
    private volatile boolean stopped;

    public AdLoader(MIDlet midlet, int adId, int width, int height, String appId, AdListener listener) {
        this.adId = adId;
        this.appId = appId;
        int adWidth = Math.max(1, width / 2);
        int adHeight = Math.max(1, height / 2);
        int[] rgb = new int[adWidth * adHeight];
        for (int i = 0; i < rgb.length; i++) {
            rgb[i] = 0xFFE0A030;
        }
        image = Image.createRGBImage(rgb, adWidth, adHeight, false);
        this.listener = listener;
        new Timer().schedule(this, FIRST_DELAY_MS, REPEAT_MS);
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * Element 0 the ad image (one flat colour, half the given size), element 1 its click URL,
     * element 2 the ad id.
     */
    public void run() {
        if (stopped) {
            return;
        }
        Vector ad = new Vector();
        ad.addElement(image);
        ad.addElement("http://localhost/ads/" + appId + "/" + adId);
        ad.addElement(new Integer(adId));
        listener.onAdsReceived(ad);
    }
}
