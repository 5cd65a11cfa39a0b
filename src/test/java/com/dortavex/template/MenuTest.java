/*
 * Drives one menu, opened once for the whole class, with key codes and taps. Both tests share it,
 * so each one resets or restores the state it depends on. Key -1 moves up, -2 moves down, and -7
 * goes back. A tap on a row both selects that item and opens it.
 */
package com.dortavex.template;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MenuTest {

    private static MenuCanvas menu;

    @BeforeClass
    public static void openMenu() {
        menu = Emulator.startToMenu();
    }

    private static void key(int keyCode) {
        Emulator.run(menu, () -> menu.keyPressed(keyCode));
    }

    private static void tap(int x, int y) {
        Emulator.run(menu, () -> menu.pointerPressed(x, y));
    }

    private static int number(String field) {
        return ((Integer) Emulator.get(menu, field)).intValue();
    }

    /** The middle of item i's row, as the menu lays the rows out. */
    private static int rowY(int item) {
        // Rows are laid out as equal button images separated by itemGap. For example, with
        // buttonsTopY 100, itemGap 10 and 40 pixel buttons, item 3 is centred at 100 + 3 * 50 + 20
        // = 270.
        int buttonHeight = ((Image) Emulator.get(menu, "buttonImage")).getHeight();
        return number("buttonsTopY") + item * (number("itemGap") + buttonHeight) + buttonHeight / 2;
    }

    @Test
    public void upAndDownMoveTheSelectionAndWrap() {
        // The tests can run in either order on the shared menu, so the start index is set here
        // rather than assumed.
        Emulator.set(menu, "selectedIndex", Integer.valueOf(0));
        key(-1);
        // Six items, 0 to 5: up from 0 wraps to 5, and down from 5 wraps to 0.
        assertEquals(5, number("selectedIndex"));
        key(-1);
        assertEquals(4, number("selectedIndex"));
        key(-2);
        key(-2);
        assertEquals(0, number("selectedIndex"));
        key(-2);
        assertEquals(1, number("selectedIndex"));

        // The tap selects item 3 and also opens its page. That is why -7 is needed afterwards to
        // get back to state 0.
        tap(120, rowY(3));
        assertEquals(3, number("selectedIndex"));
        key(-7);
        assertEquals(0, number("state"));
    }

    @Test
    public void textPagesOpenAndClose() {
        for (int item = 1; item <= 3; item++) {
            tap(120, rowY(item));
            assertEquals(item, number("state"));
            if (item == 2) {
                // The page for item 2 closes with a tap on the bottom-right corner of the 240 by
                // 320 screen; the other pages close with -7.
                tap(235, 315);
            } else {
                key(-7);
            }
            assertEquals(0, number("state"));
        }
    }
}
