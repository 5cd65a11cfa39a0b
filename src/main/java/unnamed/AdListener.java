/*
 * Callback contract for an ad fetch: the received ads, or an integer error.
 */
package unnamed;

import java.util.Vector;

public interface AdListener {

    public void onAdsReceived(Vector vector);

    public void onAdError(int i);
}
