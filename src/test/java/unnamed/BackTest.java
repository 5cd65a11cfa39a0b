/*
 * Back from a game in play returns to the menu and leaves the game on its options panel (state 8).
 * START then brings back the same canvas, with its score and level kept.
 */
package unnamed;

import com.dortavex.template.Emulator;
import com.dortavex.template.HitTheBeavers;
import com.dortavex.template.MenuCanvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class BackTest {

    @Test
    public void backReturnsToTheMenuAndStartResumesTheSameGame() {
        GameDriver.play();
        // One set-up hit, so that a score of 5 can show the game was kept.
        GameDriver.aimHit(0, 0);
        GameDriver.tick();
        GameDriver.key(-7);
        MenuCanvas menu = HitTheBeavers.midlet.mainCanvas;
        assertSame(menu, Emulator.current());
        assertEquals(8, BeaverGameCanvas.gameState);

        Emulator.run(menu, () -> menu.keyPressed(-5));
        assertSame(GameDriver.game, Emulator.current());
        Emulator.sync(GameDriver.game);
        // The game is still on the options panel, not restarted at the intro (state 0) or playing.
        assertEquals(8, BeaverGameCanvas.gameState);
        assertEquals(5, GameDriver.number("score"));
        assertEquals(1, BeaverGameCanvas.level);
    }
}
