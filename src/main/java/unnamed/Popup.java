/*
 * Holds one public vertical position and no behaviour.
 */
package unnamed;

public final class Popup {

    public int y;

}
