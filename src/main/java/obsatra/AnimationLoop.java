package obsatra;

/**
 * Repaints the ad screen's "Processing" dots while it waits for an ad. When the wait runs out with
 * no ad, the loader is stopped and the ad screen goes on as on an ad error.
 */
final class AnimationLoop implements Runnable {

    private static final long FRAME_MS = 50;
    private final AdCanvas canvas;

    AnimationLoop(AdCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        // Repaints about every 50 ms while the loader runs and the wait has not run out.
        while (AdCanvas.isLoading(canvas) && AdCanvas.nextTick(canvas) < AdCanvas.getDuration(canvas)) {
            canvas.repaint();
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                // Interrupted, the loop ends without the timeout step.
                return;
            }
        }
        // The loop also ends when loading stops. That case does nothing more, so only a wait that
        // ran out stops the loader.
        if (AdCanvas.isLoading(canvas) && AdCanvas.getTick(canvas) >= AdCanvas.getDuration(canvas)) {
            AdCanvas.stopLoader(canvas);
            canvas.onAdError(0);
        }
    }
}
