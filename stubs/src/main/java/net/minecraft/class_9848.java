// Stand-in for the game's colour helper.
package net.minecraft;

public final class class_9848 {
	public static int method_61324(int alpha, int red, int green, int blue) {
		return alpha << 24 | red << 16 | green << 8 | blue;
	}
}
