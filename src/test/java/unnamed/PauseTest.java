package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PauseTest {

    @Test
    public void pauseKeyStopsAndThePauseButtonResumes() {
        GameDriver.play();
        GameDriver.key(-6);
        assertFalse(BeaverGameCanvas.updating);
        assertTrue(((Boolean) com.dortavex.template.Emulator.get(GameDriver.game, "pauseShown")).booleanValue());
        int spawnTimer = GameDriver.number("spawnTimer");
        GameDriver.tick();
        assertEquals(spawnTimer, GameDriver.number("spawnTimer"));

        GameDriver.tap(5, 315);
        assertTrue(BeaverGameCanvas.updating);
        GameDriver.tick();
        assertEquals(spawnTimer + 1, GameDriver.number("spawnTimer"));
    }
}
