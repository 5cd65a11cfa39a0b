/*
 * Stand-in for the ad service's listener interface, which is outside code: what a canvas hands to
 * SoftKeyMenu.create.
 */
package obsatra;

public interface Tickable {

    public void onIdle();
}
