/*
 * START opens the intro (state 0). A tap moves to the options panel (state 8), a tap on Play
 * starts play (state 7), and the first tick creates the player.
 */
package unnamed;

import com.dortavex.template.Emulator;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class StartGameTest {

    @Test
    public void introThenOptionsThenPlay() {
        GameDriver.start();
        assertEquals(0, BeaverGameCanvas.gameState);

        GameDriver.tap(120, 100);
        assertEquals(8, BeaverGameCanvas.gameState);

        // On the 240 by 320 screen, Play spans x 60 to 179 from y 160, so the point (120, 170)
        // falls inside it.
        GameDriver.tap(120, 170);
        assertEquals(7, BeaverGameCanvas.gameState);
        GameDriver.tick();
        assertNotNull(Emulator.get(GameDriver.game, "player"));
    }
}
