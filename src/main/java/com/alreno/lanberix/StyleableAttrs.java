/*
 * Holds five public static int arrays of two, three, one, eight and three entries. final fixes
 * only the references, so a write by index changes the array for every reader.
 */
package com.alreno.lanberix;

public final class StyleableAttrs {
    public static final int[] attrsA = {0x7f04023c, 0x7f04025f};
    public static final int[] attrsB = {0x7f0402ed, 0x7f0403e4, 0x7f04042c};
    public static final int[] attrsC = {0x7f04025e};
    public static final int[] attrsD = {0x7f040162, 0x7f040163, 0x7f040164, 0x7f040165, 0x7f040166, 0x7f0401ed, 0x7f0403d4, 0x7f0403d5};
    public static final int[] attrsE = {0x7f0400c6, 0x7f0403cb, 0x7f0403cc};
}
