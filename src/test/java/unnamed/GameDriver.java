package unnamed;

import java.util.Timer;

import com.dortavex.template.Emulator;
import com.dortavex.template.MenuCanvas;

/**
 * Opens the game from the menu's START and runs it tick by tick: the test calls the game's tick in
 * place of its timer, which is stopped.
 */
final class GameDriver {

    static BeaverGameCanvas game;

    /** START from the main menu: the game's intro text. */
    static BeaverGameCanvas start() {
        MenuCanvas menu = Emulator.startToMenu();
        Emulator.run(menu, () -> menu.keyPressed(-5));
        Emulator.waitFor(() -> Emulator.current() instanceof BeaverGameCanvas);
        // The running game. Its timer is cancelled next, so only tick() moves the game and each
        // step is predictable.
        game = BeaverGameCanvas.instance;
        ((Timer) Emulator.get(game, "timer")).cancel();
        Emulator.sync(game);
        return game;
    }

    /** START, fire on the intro, Play on the options panel, then one tick. */
    static BeaverGameCanvas play() {
        start();
        // The first fire leaves the intro for the options panel, and the second is Play; the tick
        // then makes the player.
        key(-5);
        key(-5);
        tick();
        return game;
    }

    static void key(int keyCode) {
        Emulator.run(game, () -> game.keyPressed(keyCode));
    }

    static void release(int keyCode) {
        Emulator.run(game, () -> game.keyReleased(keyCode));
    }

    static void tap(int x, int y) {
        Emulator.run(game, () -> {
            // Press and release run in one event-thread turn, as a tap does.
            game.pointerPressed(x, y);
            game.pointerReleased(x, y);
        });
    }

    /** What the game's timer does every 100 ms. */
    static void tick() {
        // Runs the same task the timer would, on the test thread.
        new TickTask(game).run();
        Emulator.sync(game);
    }

    static int number(String field) {
        return ((Integer) Emulator.get(game, field)).intValue();
    }

    static Enemy[] enemies() {
        return (Enemy[]) Emulator.get(game, "enemies");
    }

    static Bullet[] bullets() {
        return (Bullet[]) Emulator.get(game, "bullets");
    }

    static Explosion[] explosions() {
        return (Explosion[]) Emulator.get(game, "explosions");
    }

    /** Puts a still enemy in one slot and a bullet inside it in another; the next paint hits. */
    static void aimHit(int enemySlot, int bulletSlot) {
        // A still enemy and a bullet inside it: the tests count on a hit worth 5 points on the
        // next tick.
        enemies()[enemySlot] = new Enemy(100, -5, 0, 1, 0);
        bullets()[bulletSlot] = new Bullet(120, 20, 0, -90);
    }
}
