// Stand-in for the game's native image.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class class_1011 implements AutoCloseable {
	public final BufferedImage pixels;

	public class_1011(int width, int height, boolean useStb) {
		// useStb is ignored: the pixels live in a Java image, not in native memory as in the game.
		this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
	}

	private class_1011(BufferedImage pixels) {
		this.pixels = pixels;
	}

	public static class_1011 method_4309(InputStream input) throws IOException {
		BufferedImage image = ImageIO.read(input);
		if (image == null) {
			throw new IOException("Not a readable PNG");
		}

		return new class_1011(image);
	}

	public int method_4307() {
		return pixels.getWidth();
	}

	public int method_4323() {
		return pixels.getHeight();
	}

	public void method_47594(class_1011 target, int x, int y, int toX, int toY, int width, int height, boolean flipX, boolean flipY) {
		for (int row = 0; row < height; row++) {
			for (int column = 0; column < width; column++) {
				int targetX = toX + (flipX ? width - 1 - column : column);
				int targetY = toY + (flipY ? height - 1 - row : row);
				target.pixels.setRGB(targetX, targetY, pixels.getRGB(x + column, y + row));
			}
		}
	}

	/**
	 * Frees nothing, unlike the game's image, which releases its native memory here.
	 */
	@Override
	public void close() {
	}
}
