/*
 * Two constant strings hold the text of the menu's help and about pages; nothing in this class
 * formats, wraps or splits them.
 */
package com.dortavex.template;

/**
 * The texts of the menu's two text pages.
 */
public final class MenuText {

    /**
     * The help page text is one paragraph with no line breaks; the + joins only keep the source
     * lines short.
     */
    public static final String helpText = "Beavers fall from the sky. Turn the gun with left and right "
            + "and fire with the fire key, 5 or a tap on the gun. Shoot the beavers before they pass "
            + "the bottom: each one that gets through costs health. Every 10 hits bring the next level.";

    public static final String aboutText = "Hit The Beavers: hold back the falling beavers with your gun "
            + "for as long as you can, and beat your high score.";
}
