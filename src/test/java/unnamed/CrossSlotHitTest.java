/*
 * A bullet hits an enemy that sits in a different array slot. Hits are checked across slots, not
 * slot by slot.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class CrossSlotHitTest {

    @Test
    public void aBulletHitsAnEnemyInAnotherSlot() {
        GameDriver.play();
        GameDriver.aimHit(4, 0);
        GameDriver.tick();
        assertEquals(5, GameDriver.number("score"));
        assertNull(GameDriver.enemies()[4]);
        // The bullet is removed and an explosion appears, while the enemy's slot is cleared.
        assertNull(GameDriver.bullets()[0]);
        assertNotNull(GameDriver.explosions()[0]);
    }
}
