// Stand-in for the game's draw context.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {
	public final Graphics2D canvas;

	public class_332(BufferedImage target) {
		canvas = target.createGraphics();
	}

	public void method_25294(int x1, int y1, int x2, int y2, int argb) {
		canvas.setColor(new Color(argb, true));
		canvas.fillRect(x1, y1, x2 - x1, y2 - y1);
	}

	/** The stand-in has no font: each character is a 5x7 block, a space a gap. */
	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int argb) {
		String string = text.getString();
		int left = centerX - string.length() * 3;
		for (int index = 0; index < string.length(); index++) {
			if (string.charAt(index) != ' ') {
				method_25294(left + index * 6, y, left + index * 6 + 5, y + 7, argb);
			}
		}
	}
}
