/*
 * Walks the whole exit: EXIT on the menu, the rating dialog, then the closing ad screen, whose
 * Exit command ends the MIDlet.
 */
package com.dortavex.template;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;

import obsatra.AdCanvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ExitTest {

    @Test
    public void exitAsksForARatingThenShowsTheAdThenEnds() {
        MenuCanvas menu = Emulator.startToMenu();
        // Up from index 0 wraps to 5, and the second up gives 4, the EXIT item.
        Emulator.run(menu, () -> menu.keyPressed(-1));
        Emulator.run(menu, () -> menu.keyPressed(-1));
        Emulator.run(menu, () -> menu.keyPressed(-5));
        Displayable dialog = Emulator.current();
        // On the first exit with an empty store, a rating dialog comes before the ad.
        assertTrue(dialog instanceof Alert);

        Emulator.press(dialog, "Exit");
        Displayable ad = Emulator.current();
        assertTrue(ad instanceof AdCanvas);
        // The ad screen gets its Exit command some time after it appears, so the check polls for
        // it instead of reading it at once.
        Emulator.waitFor(() -> Emulator.command(ad, "Exit") != null);
        assertTrue(Emulator.command(ad, "Click") != null);
        assertEquals(2, Emulator.commands(ad).size());
        Emulator.press(ad, "Exit");
        // Ended means MIDletBridge no longer holds a context for the MIDlet.
        assertTrue(Emulator.ended());
    }
}
