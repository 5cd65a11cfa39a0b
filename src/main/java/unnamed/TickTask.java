/*
 * A timer task that updates the game canvas on each run and repaints it only while updating is
 * set.
 */
package unnamed;

import java.util.TimerTask;

public final class TickTask extends TimerTask {

    private BeaverGameCanvas canvas;

    public TickTask(BeaverGameCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        this.canvas.update();

        if (BeaverGameCanvas.updating) {
            canvas.repaint();
        }
    }
}
