/*
 * Covers one stretch of play: enemies appear and fall, the gun turns while a direction key is
 * held, a bullet scores 5 on a hit, and the explosion it leaves outlives 40 ticks but is gone
 * within 45.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PlayTest {

    @Test
    public void enemiesFallTheGunTurnsAndABulletScores() {
        GameDriver.play();
        // Fifty ticks give enough time for an enemy to appear in slot 0.
        for (int i = 0; i < 50; i++) {
            GameDriver.tick();
        }
        Enemy enemy = GameDriver.enemies()[0];
        assertNotNull(enemy);
        int y = enemy.getY();
        GameDriver.tick();
        assertTrue(enemy.getY() > y);

        // Left stays held over two ticks and ends on aim step 2. Right held for one tick then
        // moves it back to 1.
        GameDriver.key(-4);
        GameDriver.tick();
        GameDriver.tick();
        GameDriver.release(-4);
        GameDriver.tick();
        assertEquals(2, Player2.aimIndex);
        GameDriver.key(-3);
        GameDriver.tick();
        GameDriver.release(-3);
        assertEquals(1, Player2.aimIndex);

        // straight up (aim step 7), at an enemy that stands above the gun
        Player2.aimIndex = 7;
        GameDriver.key(-5);
        Bullet bullet = GameDriver.bullets()[0];
        assertNotNull(bullet);
        // The enemy is placed relative to the new bullet's x so that the bullet, rising straight
        // up, meets it.
        GameDriver.enemies()[0] = new Enemy(bullet.getX() - 30, -5, 0, 1, 1);
        // The loop stops as soon as the hit clears the slot; 30 ticks is only the limit.
        for (int i = 0; i < 30 && GameDriver.enemies()[0] != null; i++) {
            GameDriver.tick();
        }
        assertEquals(5, GameDriver.number("score"));
        assertNull(GameDriver.bullets()[0]);
        assertNotNull(GameDriver.explosions()[0]);

        // The explosion is still shown 40 ticks after the hit and gone at the latest 45 ticks
        // after it.
        for (int i = 0; i < 40; i++) {
            GameDriver.tick();
        }
        assertNotNull(GameDriver.explosions()[0]);
        for (int i = 0; i < 5; i++) {
            GameDriver.tick();
        }
        assertNull(GameDriver.explosions()[0]);
    }
}
