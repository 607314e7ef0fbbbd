// Stand-in for the game's panorama renderer: it draws the first face flat.
package net.minecraft;

import java.awt.image.BufferedImage;

public class class_766 {
	private final class_751 cubeMap;

	public class_766(class_751 cubeMap) {
		this.cubeMap = cubeMap;
	}

	public void method_3317(class_332 graphics, int width, int height, boolean spin) {
		class_10539 contents = class_310.method_1551().method_1531().get(cubeMap.id());
		if (contents == null) {
			graphics.method_25294(0, 0, width, height, 0xFFFF00FF);
			return;
		}

		// The strip holds square faces upside down; the first is drawn upright.
		BufferedImage strip = contents.image().pixels;
		int face = strip.getWidth();
		graphics.canvas.drawImage(strip, 0, 0, width, height, 0, face, face, 0, null);
	}
}
