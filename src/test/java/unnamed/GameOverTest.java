/*
 * At zero health the game ends and stores the high score. Back on the menu, START goes straight
 * into a fresh game that keeps only the high score.
 */
package unnamed;

import com.dortavex.template.Emulator;
import com.dortavex.template.HitTheBeavers;
import com.dortavex.template.MenuCanvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class GameOverTest {

    @Test
    public void zeroHealthEndsTheGameAndKeepsTheHighScore() {
        GameDriver.play();
        GameDriver.aimHit(0, 0);
        GameDriver.tick();
        // The hit above gives a score of 5 before health is cut to zero.
        Emulator.set(GameDriver.game, "health", Integer.valueOf(0));
        // The first tick moves to state 3 and the second to game over (state 4), as GameRulesTest
        // traces.
        GameDriver.tick();
        GameDriver.tick();
        assertEquals(4, BeaverGameCanvas.gameState);
        assertEquals("5", RecordPrefs.readValue("highscore"));

        // A tap on the bottom-right corner leaves the game-over screen for the menu.
        GameDriver.tap(235, 315);
        MenuCanvas menu = HitTheBeavers.midlet.mainCanvas;
        assertSame(menu, Emulator.current());

        Emulator.run(menu, () -> menu.keyPressed(-5));
        assertSame(GameDriver.game, Emulator.current());
        // After a game over, START skips the intro and the options panel and plays at once, with
        // score and health reset.
        assertEquals(7, BeaverGameCanvas.gameState);
        assertEquals(0, GameDriver.number("score"));
        assertEquals(150, GameDriver.number("health"));
        assertEquals(5, GameDriver.number("highScore"));
    }
}
