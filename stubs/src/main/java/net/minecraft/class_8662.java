// Stand-in for the game's icon button.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class class_8662 extends class_4185 {
	private final boolean iconOnly;
	private BufferedImage sprite;
	private int spriteWidth;
	private int spriteHeight;

	private class_8662(class_2561 message, PressAction onPress, boolean iconOnly) {
		super(message, onPress);
		this.iconOnly = iconOnly;
	}

	public static IconBuilder method_52723(class_2561 message, PressAction onPress, boolean iconOnly) {
		return new IconBuilder(new class_8662(message, onPress, iconOnly));
	}

	@Override
	void drawContent(class_332 graphics) {
		if (!iconOnly) {
			super.drawContent(graphics);
		}

		int left = x + (width - spriteWidth) / 2;
		int top = y + (height - spriteHeight) / 2;
		if (sprite == null) {
			graphics.method_25294(left, top, left + spriteWidth, top + spriteHeight, 0xFFFF00FF);
		} else {
			graphics.canvas.drawImage(sprite, left, top, spriteWidth, spriteHeight, null);
		}
	}

	public static final class IconBuilder {
		private final class_8662 button;

		private IconBuilder(class_8662 button) {
			this.button = button;
		}

		public IconBuilder method_52726(int width, int height) {
			button.width = width;
			button.height = height;
			return this;
		}

		/**
		 * Reads the PNG straight from the classpath, and a missing or unreadable file leaves no
		 * sprite; the game instead draws the sprite from its GUI atlas.
		 */
		public IconBuilder method_52727(class_2960 sprite, int width, int height) {
			String path = "/assets/" + sprite.namespace() + "/textures/gui/sprites/" + sprite.path() + ".png";
			try (InputStream input = class_8662.class.getResourceAsStream(path)) {
				button.sprite = input == null ? null : ImageIO.read(input);
			} catch (IOException exception) {
				button.sprite = null;
			}

			button.spriteWidth = width;
			button.spriteHeight = height;
			return this;
		}

		public IconBuilder method_73393() {
			return this;
		}

		public class_8662 method_52724() {
			return button;
		}
	}
}
