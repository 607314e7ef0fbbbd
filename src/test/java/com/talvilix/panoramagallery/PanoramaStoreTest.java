/*
 * Builds capture folders in a temporary game directory and checks PanoramaStore. Complete captures
 * under panorama_gallery/captures must be listed newest first, and a selection must be written to
 * config and read back only when it names a complete capture inside that folder.
 */
package com.talvilix.panoramagallery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PanoramaStoreTest {
	@TempDir
	Path game;
	private PanoramaStore store;

	@BeforeEach
	void setUp() {
		// The game directory is a static field, so each test points it at its own folder before
		// building a store.
		FabricLoader.gameDir = game;
		store = new PanoramaStore();
	}

	/** A folder under the game directory with the first faces of a capture. */
	private Path capture(String name, int faces) throws IOException {
		Path screenshots = Files.createDirectories(game.resolve("panorama_gallery").resolve(name).resolve("screenshots"));
		for (int index = 0; index < faces; index++) {
			Files.createFile(screenshots.resolve("panorama_" + index + ".png"));
		}

		return screenshots.getParent();
	}

	@Test
	void listsCompleteCapturesNewestFirst() throws IOException {
		Path older = capture("captures/2026-01-01_10.00.00", 6);
		Path base = capture("captures/2026-01-01_10.00.01", 6);
		Path second = capture("captures/2026-01-01_10.00.01_2", 6);
		capture("captures/2026-01-01_10.00.02", 5);
		// The _2 folder shares its base's timestamp yet comes first, and the five-face folder is
		// left out.
		assertEquals(List.of(second, base, older), store.listCompleteCaptures());
	}

	@Test
	void keepsOnlyCompleteSelectionsInsideCaptures() throws IOException {
		Path config = game.resolve("config/panorama_gallery.json");
		store.select(capture("outside", 6));
		store.select(capture("captures/incomplete", 5));
		assertFalse(Files.exists(config));

		Path complete = capture("captures/complete", 6);
		store.select(complete);
		assertEquals(complete, new PanoramaStore().selectedCapture());

		for (String stored : new String[] {"../outside", "incomplete"}) {
			// ../outside names a complete folder beyond captures and incomplete has five faces, so
			// both must read back as null.
			Files.writeString(config, "{\"selected\": \"" + stored + "\"}");
			assertNull(store.selectedCapture(), stored);
		}
	}
}
