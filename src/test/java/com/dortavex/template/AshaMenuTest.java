/*
 * Checks the menu on a phone that reports itself as an Asha 501, where the menu has four items and
 * index 4 is the overlay bar. Fire there must leave the menu current and must not start the exit
 * path.
 */
package com.dortavex.template;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;

import unnamed.RecordPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class AshaMenuTest {

    @Test
    public void fireWithTheFocusOnTheOverlayBarKeepsTheMenu() {
        Displayable ad = Emulator.start();
        // The phone reports itself as an Asha 501 before the menu is made: four items, no EXIT.
        System.setProperty("microedition.platform", "Nokia501/14.0.4");
        MenuCanvas menu = Emulator.skipToMenu(ad);
        // Up from the first item wraps past the last one to index 4, the overlay bar.
        Emulator.run(menu, () -> menu.keyPressed(-1));
        assertEquals(4, ((Integer) Emulator.get(menu, "selectedIndex")).intValue());
        Emulator.run(menu, () -> menu.keyPressed(-5));
        assertSame(menu, Emulator.current());
        // The exit path counts each exit in RatedTime, so an empty value shows that it never ran.
        assertEquals("", RecordPrefs.readValue("RatedTime"));
    }
}
