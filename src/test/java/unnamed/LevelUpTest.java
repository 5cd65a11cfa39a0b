/*
 * Ten hits raise the level. The game then passes through state 3, holds state 2 for 20 ticks and
 * returns to play. A game over followed by a new game resets both the game's level and the options
 * panel's level.
 */
package unnamed;

import com.dortavex.template.Emulator;
import com.dortavex.template.HitTheBeavers;
import com.dortavex.template.MenuCanvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LevelUpTest {

    @Test
    public void tenHitsGiveTheBannerThenTheNextLevel() {
        GameDriver.play();
        for (int hit = 1; hit < 10; hit++) {
            GameDriver.aimHit(0, 0);
            // Each set-up hit scores 5, so after ten hits the score is 50.
            GameDriver.tick();
        }
        assertEquals(1, BeaverGameCanvas.level);
        GameDriver.aimHit(0, 0);
        GameDriver.tick();
        assertEquals(2, BeaverGameCanvas.level);
        // The tenth hit raises the level at once and enters state 3 for one tick.
        assertEquals(3, BeaverGameCanvas.gameState);

        GameDriver.tick();
        assertEquals(2, BeaverGameCanvas.gameState);
        // The first tick put the game in state 2. With these 19 more, state 2 has lasted 20 ticks,
        // about two seconds at the 100 ms timer.
        for (int i = 1; i < 20; i++) {
            GameDriver.tick();
        }
        assertEquals(2, BeaverGameCanvas.gameState);
        GameDriver.tick();
        // Tick 21 after state 3 returns to play (state 7).
        assertEquals(7, BeaverGameCanvas.gameState);
        assertEquals(50, GameDriver.number("score"));

        // A game over from level 2, then a new game: the options panel is back at level 1 too.
        Emulator.set(GameDriver.game, "health", Integer.valueOf(0));
        GameDriver.tick();
        GameDriver.tick();
        GameDriver.tap(235, 315);
        MenuCanvas menu = HitTheBeavers.midlet.mainCanvas;
        Emulator.run(menu, () -> menu.keyPressed(-5));
        assertEquals(1, BeaverGameCanvas.level);
        // The panel's level is read by reflection from the OptionsMenu held in menuPanel.
        assertEquals(1, Emulator.get(Emulator.get(GameDriver.game, "menuPanel"), "level"));
    }
}
