package obsatra;

/**
 * What the ad screen hands control back to: the app after the ad at start, the end after the ad
 * that follows the game.
 */
public interface AppFlow {

    /**
     * Called when the start ad is done.
     */
    public void startMainApp();

    /**
     * Called after the final ad; ends the program.
     */
    public void exitMainApp();
}
