package com.dortavex.template;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Runs the MIDlet in MicroEmulator inside the test's JVM and acts on it as a user does: input runs
 * on the emulator's event thread, after which the test waits for the paints it caused.
 */
public final class Emulator {

    /** Starts the MIDlet and waits for the start ad screen. */
    public static Displayable start() {
        // The MIDlet shares the test's class loader, so statics like HitTheBeavers.midlet are the
        // ones the test reads. Records are kept in memory. The 240 by 320 screen is what the
        // tests' tap coordinates assume.
        Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory",
                "--resizableDevice", "240", "320", HitTheBeavers.class.getName()});
        // midlet is set in the constructor, before any screen, so both checks are needed.
        waitFor(() -> HitTheBeavers.midlet != null && current() instanceof Canvas);
        return current();
    }

    /** Starts the MIDlet, waits for the placeholder ad and skips it. */
    public static MenuCanvas startToMenu() {
        return skipToMenu(start());
    }

    /** Waits for the placeholder ad on the start ad screen and skips it. */
    public static MenuCanvas skipToMenu(Displayable ad) {
        // Skip appears only once the placeholder ad has loaded.
        waitFor(() -> command(ad, "Skip") != null);
        press(ad, "Skip");
        waitFor(() -> current() instanceof MenuCanvas);
        MenuCanvas menu = HitTheBeavers.midlet.mainCanvas;
        // The menu's first paint has run before the test reads its fields.
        sync(menu);
        return menu;
    }

    public static Displayable current() {
        return Display.getDisplay(HitTheBeavers.midlet).getCurrent();
    }

    public static boolean ended() {
        // Once the MIDlet has ended, the emulator holds no context for it.
        return MIDletBridge.getMIDletContext(HitTheBeavers.midlet) == null;
    }

    public static void waitFor(BooleanSupplier condition) {
        // Polls every 20 ms and fails the test after 10 s instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the input on the event thread and waits for it and the paints it asked for. */
    public static void run(Displayable screen, Runnable input) {
        CountDownLatch done = new CountDownLatch(1);
        // Input runs on the event thread, as real key and pointer events do, so it cannot race a
        // paint.
        Display.getDisplay(HitTheBeavers.midlet).callSerially(() -> {
            try {
                input.run();
            } finally {
                // In finally, so a throwing input still releases the wait below.
                done.countDown();
            }
        });
        try {
            assertTrue("input timed out", done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Once the MIDlet has ended, for example after Exit on the last ad screen, there is
        // nothing left to paint.
        if (!ended()) {
            sync(screen);
        }
    }

    /** Waits until the paints asked of the screen so far have run. */
    public static void sync(Displayable screen) {
        if (screen instanceof Canvas) {
            ((Canvas) screen).serviceRepaints();
        }
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(HitTheBeavers.midlet).callSerially(done::countDown);
        try {
            assertTrue("event thread timed out", done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Vector commands(Displayable screen) {
        // MIDP's Displayable has no public way to list its commands, so this calls the emulator's
        // own getCommands.
        return (Vector) invoke(screen, "getCommands");
    }

    public static Command command(Displayable screen, String label) {
        Vector commands = commands(screen);
        for (int i = 0; i < commands.size(); i++) {
            Command command = (Command) commands.elementAt(i);
            // Returns the first command with that label, or null when none has it.
            if (command.getLabel().equals(label)) {
                return command;
            }
        }
        return null;
    }

    /** Chooses the screen's command with that label, as its soft key does. */
    public static void press(Displayable screen, String label) {
        Command command = command(screen, label);
        assertTrue("no command " + label, command != null);
        // Reached through reflection as well, since MIDP only offers a setter for the listener.
        CommandListener listener = (CommandListener) invoke(screen, "getCommandListener");
        run(screen, () -> listener.commandAction(command, screen));
    }

    private static Object invoke(Displayable screen, String name) {
        try {
            Method method = Displayable.class.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A private field of a screen: what it shows (score, health, slots, the selection). */
    public static Object get(Object target, String name) {
        try {
            return field(target, name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Object target, String name, Object value) {
        try {
            field(target, name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Object target, String name) throws NoSuchFieldException {
        // Looks only at the object's own class; a field declared in a superclass throws, and the
        // caller rethrows that as IllegalStateException.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
