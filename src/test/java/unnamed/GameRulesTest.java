/*
 * Each enemy that gets past the bottom costs 10 of the 150 health. The fifteenth escape brings
 * health to 0 and state 3, and the next tick reaches game over.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GameRulesTest {

    @Test
    public void escapesCostHealthUntilTheGameEnds() {
        GameDriver.play();
        for (int escape = 1; escape <= 15; escape++) {
            // A fresh enemy like this in slot 9 escapes on the very next tick, every round.
            GameDriver.enemies()[9] = new Enemy(100, -5, 0, 1, 400);
            GameDriver.tick();
            assertEquals(150 - 10 * escape, GameDriver.number("health"));
            assertEquals(escape < 15 ? 7 : 3, BeaverGameCanvas.gameState);
        }
        GameDriver.tick();
        assertEquals(4, BeaverGameCanvas.gameState);
    }
}
