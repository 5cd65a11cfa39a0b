/*
 * The start ad screen offers Click and Skip. Click keeps the ad showing, and Skip moves on to the
 * main menu.
 */
package com.dortavex.template;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

public class StartTest {

    @Test
    public void adScreenThenSkipToTheMenu() {
        Displayable ad = Emulator.start();
        Emulator.waitFor(() -> Emulator.command(ad, "Skip") != null);
        assertNotNull(Emulator.command(ad, "Click"));

        // Click must not leave the ad screen.
        Emulator.press(ad, "Click");
        assertSame(ad, Emulator.current());

        Emulator.press(ad, "Skip");
        assertSame(HitTheBeavers.midlet.mainCanvas, Emulator.current());
    }
}
