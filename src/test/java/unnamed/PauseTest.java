/*
 * Key -6 pauses the game. While paused, ticks do not advance spawnTimer, and other keys only
 * repaint. A tap on the bottom-left corner resumes play. Back while paused, then START and Play,
 * resumes play as well.
 */
package unnamed;

import com.dortavex.template.Emulator;
import com.dortavex.template.HitTheBeavers;
import com.dortavex.template.MenuCanvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PauseTest {

    @Test
    public void pauseHoldsUntilThePauseButtonOrBack() {
        GameDriver.play();
        GameDriver.key(-6);
        assertFalse(BeaverGameCanvas.updating);
        assertTrue(((Boolean) Emulator.get(GameDriver.game, "pauseShown")).booleanValue());
        // spawnTimer is used as the sign of updates: it moves on once per tick, and only while
        // updating is true.
        int spawnTimer = GameDriver.number("spawnTimer");
        GameDriver.tick();
        assertEquals(spawnTimer, GameDriver.number("spawnTimer"));

        // Another key repaints the paused game; the pause holds.
        GameDriver.key(-3);
        GameDriver.release(-3);
        // The tick after the key release must still leave the game paused.
        GameDriver.tick();
        assertFalse(BeaverGameCanvas.updating);
        assertEquals(spawnTimer, GameDriver.number("spawnTimer"));

        // The bottom-left corner of the 240 by 320 screen is the pause button.
        GameDriver.tap(5, 315);
        assertTrue(BeaverGameCanvas.updating);
        GameDriver.tick();
        // One tick after resuming gives exactly one more step.
        assertEquals(spawnTimer + 1, GameDriver.number("spawnTimer"));

        // Back while paused, then START and Play: play goes on.
        GameDriver.key(-6);
        GameDriver.key(-7);
        MenuCanvas menu = HitTheBeavers.midlet.mainCanvas;
        Emulator.run(menu, () -> menu.keyPressed(-5));
        // The game canvas is current again, so its paints are waited for before fire is sent as
        // Play.
        Emulator.sync(GameDriver.game);
        GameDriver.key(-5);
        assertTrue(BeaverGameCanvas.updating);
    }
}
