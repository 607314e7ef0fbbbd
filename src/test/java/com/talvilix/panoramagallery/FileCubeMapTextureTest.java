/*
 * Writes six square one-colour faces to a temporary folder, loads them through FileCubeMapTexture
 * and checks two things: its image stacks the faces top to bottom in a fixed order, and one face
 * of another size makes loading throw IOException.
 */
package com.talvilix.panoramagallery;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileCubeMapTextureTest {
	@TempDir
	Path faces;

	/** Faces of one plain colour each: their own number. */
	private FileCubeMapTexture texture(int... sizes) throws IOException {
		for (int number = 0; number < 6; number++) {
			BufferedImage image = new BufferedImage(sizes[number], sizes[number], BufferedImage.TYPE_INT_ARGB);
			Graphics2D graphics = image.createGraphics();
			// new Color(number) is opaque with its RGB equal to the number, so face 3 reads back
			// as 3 once the alpha byte is masked off.
			graphics.setColor(new Color(number));
			graphics.fillRect(0, 0, sizes[number], sizes[number]);
			ImageIO.write(image, "png", faces.resolve("panorama_" + number + ".png").toFile());
		}

		return new FileCubeMapTexture(class_2960.method_60655("test", "cube"), faces);
	}

	@Test
	void stacksTheFacesInFaceOrder() throws IOException {
		BufferedImage strip = texture(4, 4, 4, 4, 4, 4).method_65809(null).image().pixels;
		// Row index*4 is the top of each 4-pixel slot; for example, row 8 starts the third slot,
		// which should hold face 5.
		int[] order = IntStream.range(0, 6).map(index -> strip.getRGB(0, index * 4) & 0xFFFFFF).toArray();
		assertArrayEquals(new int[] {1, 3, 5, 4, 0, 2}, order);
	}

	@Test
	void failsOnAFaceOfAnotherSize() throws IOException {
		FileCubeMapTexture texture = texture(4, 4, 4, 4, 8, 4);
		assertThrows(IOException.class, () -> texture.method_65809(null));
	}
}
