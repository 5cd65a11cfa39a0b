/*
 * RatedTime counts exits. The rating dialog comes on exit 1 and again on exit 4, once two exits
 * have passed straight to the ad.
 */
package com.dortavex.template;

import javax.microedition.lcdui.Alert;

import obsatra.AdCanvas;
import unnamed.RecordPrefs;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RatingRuleTest {

    @Test
    public void theDialogComesOnTheFirstExitAndEveryThirdAfter() {
        MenuCanvas menu = Emulator.startToMenu();
        Emulator.set(menu, "selectedIndex", Integer.valueOf(4));
        for (int exit = 1; exit <= 4; exit++) {
            // Each round first brings the menu back from the dialog or the ad left by the round
            // before.
            Emulator.run(menu, () -> HitTheBeavers.midlet.callMainCanvas());
            Emulator.run(menu, () -> menu.keyPressed(-5));
            // Tracing the count: 1 gives the dialog, 2 and 3 give the ad, and 4 gives the dialog
            // again.
            Class expected = exit == 1 || exit == 4 ? Alert.class : AdCanvas.class;
            assertTrue("exit " + exit, expected.isInstance(Emulator.current()));
            assertEquals(String.valueOf(exit), RecordPrefs.readValue("RatedTime"));
        }
    }
}
