package com.talvilix.panoramagallery;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_10539;
import net.minecraft.class_1084;
import net.minecraft.class_11405;
import net.minecraft.class_12253;
import net.minecraft.class_2960;
import net.minecraft.class_3300;

/** Builds a cube map texture from the six face images of one capture. */
@Environment(EnvType.CLIENT)
public final class FileCubeMapTexture extends class_11405 {
	// Order in which the capture's face files are stacked into the strip.
	private static final int[] FACE_ORDER = {1, 3, 5, 4, 0, 2};
	private final Path facesDirectory;

	public FileCubeMapTexture(class_2960 resourceLocation, Path facesDirectory) {
		super(resourceLocation);
		this.facesDirectory = facesDirectory;
	}

	@Override
	public class_10539 method_65809(class_3300 resourceManager) throws IOException {
		// The first face sets the width and height that every other face must match. It is closed
		// at the end of this block, after its pixels have been copied.
		try (class_1011 first = readFace(FACE_ORDER[0])) {
			int width = first.method_4307();
			int height = first.method_4323();

			// Build the vertical strip at its final size.
			class_1011 strip = new class_1011(width, height * FACE_ORDER.length, false);
			// Stays false until all six faces are copied, so any exception on the way makes the
			// finally block release the strip.
			boolean ownedByTexture = false;

			try {
				first.method_47594(strip, 0, 0, 0, 0, width, height, false, true);

				// The face at position index starts at row index * height. With 256-pixel faces,
				// position 5 starts at row 1280 of a 1536-row strip.
				for (int index = 1; index < FACE_ORDER.length; index++) {
					try (class_1011 image = readFace(FACE_ORDER[index])) {
						// The check runs before the copy, so a face of another size is never
						// written into the strip.
						if (image.method_4307() != width || image.method_4323() != height) {
							throw new IOException("Panorama faces do not all have the same dimensions");
						}

						image.method_47594(strip, 0, 0, 0, index * height, width, height, false, true);
					}
				}

				ownedByTexture = true;
				return new class_10539(strip, new class_1084(true, false, class_12253.field_64077, 0f));
			} finally {
				// The strip is only closed here when building the texture failed.
				if (!ownedByTexture) {
					strip.close();
				}
			}
		}
	}

	/**
	 * The number is the file suffix from FACE_ORDER, not the position in the strip.
	 */
	private class_1011 readFace(int number) throws IOException {
		Path path = facesDirectory.resolve("panorama_" + number + ".png");
		try (InputStream input = Files.newInputStream(path)) {
			return class_1011.method_4309(input);
		}
	}
}
