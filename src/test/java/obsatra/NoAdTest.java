/*
 * With no ad loaded before the wait runs out, the start ad screen moves on to the menu by itself,
 * without ever adding Skip. The after-game ad then ends the MIDlet with no input.
 */
package obsatra;

import com.dortavex.template.Emulator;
import com.dortavex.template.HitTheBeavers;
import com.dortavex.template.MenuCanvas;

import org.junit.Test;

import static org.junit.Assert.assertNull;

public class NoAdTest {

    @Test
    public void withNoAdInTimeTheStartGoesOnToTheMenuAndTheEndEnds() {
        AdCanvas ad = (AdCanvas) Emulator.start();
        AdCanvas.stopLoader(ad);
        // Stopping the loader and cutting the wait to 10 makes the ad screen give up, as on an ad
        // error.
        Emulator.set(ad, "duration", Integer.valueOf(10));
        Emulator.waitFor(() -> Emulator.current() instanceof MenuCanvas);
        assertNull(Emulator.command(ad, "Skip"));

        MenuCanvas menu = HitTheBeavers.midlet.mainCanvas;
        // No key is pressed after this call; ending the MIDlet alone must satisfy the wait.
        Emulator.run(menu, () -> HitTheBeavers.midlet.midpStop());
        Emulator.waitFor(Emulator::ended);
    }
}
