/*
 * Holds one texture id, a lazily built cube map renderer over it, and two paths. loadedCapture is
 * what the texture was last loaded from, and selectedCapture is what PanoramaStore persists. show
 * registers a new FileCubeMapTexture under that id only when the capture differs from the loaded
 * one and still has all six faces. select saves and then shows, and restoreSelected switches back
 * after gallery previews. capture makes a fresh folder and fills it while field_1842 is forced on.
 */
package com.talvilix.panoramagallery;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_751;
import net.minecraft.class_766;

import org.slf4j.Logger;

/** Owns the client texture, preview renderer and selected panorama. */
@Environment(EnvType.CLIENT)
public final class PanoramaManager {
	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * Every capture is registered under this single id, so the cube map and renderer built once
	 * keep pointing at it.
	 */
	private static final class_2960 TEXTURE = class_2960.method_60655(PanoramaGalleryClient.MOD_ID, "active_panorama");

	private final PanoramaStore store = new PanoramaStore();
	private class_751 cubeMap;
	private class_766 renderer;
	private Path loadedCapture;
	private Path selectedCapture;

	public PanoramaManager() {
		// The saved choice is read once here, and it comes back null if its folder is no longer
		// complete.
		this.selectedCapture = store.selectedCapture();
	}

	public void capture(class_310 client) {
		// If either is null, the key press is ignored.
		if (client.field_1724 == null || client.field_1687 == null) {
			return;
		}

		try {
			Path target = store.newCaptureDirectory();
			boolean originalHideGui = client.field_1690.field_1842;
			// field_1842 is forced on only around method_35698, and finally restores the old value
			// even if that call throws.
			client.field_1690.field_1842 = true;

			class_2561 result;
			try {
				result = client.method_35698(target.toFile());
			} finally {
				client.field_1690.field_1842 = originalHideGui;
			}

			client.field_1724.method_7353(result, false);
			LOGGER.info("Panorama captured at {} ({})", target, result.getString());
		} catch (IOException exception) {
			LOGGER.error("Could not create panorama capture", exception);
			// field_1724 is known to be non-null here because of the check at the top.
			client.field_1724.method_7353(class_2561.method_43469("panorama_gallery.capture.failed", exception.getMessage()), false);
		}
	}

	public List<Path> captures() {
		return store.listCompleteCaptures();
	}

	public Path selectedCapture() {
		return selectedCapture;
	}

	public void select(Path capture) {
		store.select(capture);
		selectedCapture = capture;
		show(capture);
	}

	public void show(Path capture) {
		// The equals check makes repeated calls for the already loaded capture free, which
		// renderSelected relies on since it calls show every time it renders.
		if (capture == null || !PanoramaStore.isComplete(capture) || capture.equals(loadedCapture)) {
			return;
		}

		ensureRenderer();
		class_310 client = class_310.method_1551();
		// The FileCubeMapTexture only keeps the screenshots folder path and reads the six faces
		// when its method_65809 runs.
		client.method_1531().method_65876(TEXTURE, new FileCubeMapTexture(TEXTURE, store.facesDirectory(capture)));
		loadedCapture = capture;
	}

	public void restoreSelected() {
		if (selectedCapture == null) {
			// Clearing loadedCapture makes the next show load again, even for the capture
			// previewed last.
			loadedCapture = null;
		} else {
			show(selectedCapture);
		}
	}

	/** @return true when the selected panorama was rendered. */
	public boolean renderSelected(class_332 graphics, int width, int height, boolean spin) {
		if (selectedCapture == null) {
			return false;
		}

		show(selectedCapture);
		// show skips a capture whose faces are gone, so it may not be loaded.
		if (!selectedCapture.equals(loadedCapture)) {
			return false;
		}

		renderer.method_3317(graphics, width, height, spin);
		return true;
	}

	public boolean renderLoaded(class_332 graphics, int width, int height, boolean spin) {
		if (loadedCapture == null) {
			return false;
		}

		ensureRenderer();
		renderer.method_3317(graphics, width, height, spin);
		return true;
	}

	private void ensureRenderer() {
		// cubeMap and renderer are created together on first need and then reused for every
		// capture.
		if (renderer == null) {
			cubeMap = new class_751(TEXTURE);
			renderer = new class_766(cubeMap);
		}
	}
}
