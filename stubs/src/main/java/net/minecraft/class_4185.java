// Stand-in for the game's button.
package net.minecraft;

public class class_4185 {
	public boolean field_22763 = true;
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	protected class_2561 message;
	private final PressAction onPress;

	protected class_4185(class_2561 message, PressAction onPress) {
		this.message = message;
		this.onPress = onPress;
	}

	/**
	 * Size stays 0 by 0 without method_46434, while the game's builder defaults to 150 by 20.
	 */
	public static Builder method_46430(class_2561 message, PressAction onPress) {
		return new Builder(new class_4185(message, onPress));
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public void method_48229(int x, int y) {
		this.x = x;
		this.y = y;
	}

	void draw(class_332 graphics) {
		// Flat grey, unlike the game's textured button sprites.
		graphics.method_25294(x, y, x + width, y + height, field_22763 ? 0xFF707070 : 0xFF303030);
		drawContent(graphics);
	}

	void drawContent(class_332 graphics) {
		graphics.method_27534(null, message, x + width / 2, y + (height - 7) / 2, 0xFFFFFFFF);
	}

	boolean contains(int pointX, int pointY) {
		return pointX >= x && pointX < x + width && pointY >= y && pointY < y + height;
	}

	void press() {
		onPress.onPress(this);
	}

	public interface PressAction {
		void onPress(class_4185 button);
	}

	public static final class Builder {
		private final class_4185 button;

		private Builder(class_4185 button) {
			this.button = button;
		}

		public Builder method_46434(int x, int y, int width, int height) {
			button.method_48229(x, y);
			button.width = width;
			button.height = height;
			return this;
		}

		public class_4185 method_46431() {
			return button;
		}
	}
}
