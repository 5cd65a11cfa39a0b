package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LevelUpTest {

    @Test
    public void tenHitsGiveTheBannerThenTheNextLevel() {
        GameDriver.play();
        for (int hit = 1; hit < 10; hit++) {
            GameDriver.aimHit(0, 0);
            GameDriver.tick();
        }
        assertEquals(1, BeaverGameCanvas.level);
        GameDriver.aimHit(0, 0);
        GameDriver.tick();
        assertEquals(2, BeaverGameCanvas.level);
        assertEquals(3, BeaverGameCanvas.gameState);

        GameDriver.tick();
        assertEquals(2, BeaverGameCanvas.gameState);
        for (int i = 1; i < 20; i++) {
            GameDriver.tick();
        }
        assertEquals(2, BeaverGameCanvas.gameState);
        GameDriver.tick();
        assertEquals(7, BeaverGameCanvas.gameState);
        assertEquals(50, GameDriver.number("score"));
    }
}
