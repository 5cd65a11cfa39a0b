/*
 * Rating from the exit dialog stores Rated as Yes. After that, EXIT goes straight to the ad screen
 * with no dialog.
 */
package com.dortavex.template;

import obsatra.AdCanvas;
import unnamed.RecordPrefs;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RateTest {

    @Test
    public void rateIsStoredAndTheNextExitSkipsTheDialog() {
        MenuCanvas menu = Emulator.startToMenu();
        // Index 4 is EXIT on this menu.
        Emulator.set(menu, "selectedIndex", Integer.valueOf(4));
        Emulator.run(menu, () -> menu.keyPressed(-5));
        Emulator.press(Emulator.current(), "Rate");
        assertEquals("Yes", RecordPrefs.readValue("Rated"));

        // The menu is made current again so that the next fire reaches the visible menu and not
        // the screen that Rate left.
        Emulator.run(menu, () -> HitTheBeavers.midlet.callMainCanvas());
        Emulator.run(menu, () -> menu.keyPressed(-5));
        assertTrue(Emulator.current() instanceof AdCanvas);
    }
}
