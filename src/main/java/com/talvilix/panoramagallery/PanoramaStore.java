/*
 * Stores captures as timestamp-named folders under panorama_gallery/captures in the game
 * directory. The chosen capture is saved as a folder name in a JSON file in the config directory.
 * A capture counts as complete only when its screenshots folder holds panorama_0.png through
 * panorama_5.png, and listing, reading and saving the selection all apply that check. Selection
 * paths are normalized and must stay under the captures folder.
 */
package com.talvilix.panoramagallery;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;

/** Client-side storage under the game directory. */
@Environment(EnvType.CLIENT)
public final class PanoramaStore {
	private static final Logger LOGGER = LogUtils.getLogger();
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * The pattern has no colons or slashes, so the text works as a folder name, and its
	 * fixed-width fields make text order follow time order.
	 */
	private static final DateTimeFormatter FILE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss");

	private final Path root = FabricLoader.getInstance().getGameDir().resolve("panorama_gallery");
	private final Path captures = root.resolve("captures");
	private final Path config = FabricLoader.getInstance().getConfigDir().resolve("panorama_gallery.json");

	public PanoramaStore() {
		// A failure here is only logged. Later listing then returns an empty list, and creating a
		// capture folder can fail with its own IOException.
		try {
			Files.createDirectories(captures);
		} catch (IOException exception) {
			LOGGER.error("Could not create Panorama Gallery capture directory", exception);
		}
	}

	public Path newCaptureDirectory() throws IOException {
		String base = LocalDateTime.now().format(FILE_TIME);
		Path candidate = captures.resolve(base);
		int suffix = 2;

		// Captures made in the same second get base, base_2, base_3 and so on.
		while (Files.exists(candidate)) {
			candidate = captures.resolve(base + "_" + suffix++);
		}

		return Files.createDirectories(candidate);
	}

	public List<Path> listCompleteCaptures() {
		if (!Files.isDirectory(captures)) {
			return List.of();
		}

		try (Stream<Path> stream = Files.list(captures)) {
			// Incomplete folders are dropped, and names are sorted in reverse text order, so the
			// newest timestamp comes first.
			return stream.filter(Files::isDirectory)
					.filter(PanoramaStore::isComplete)
					.sorted(Comparator.comparing((Path path) -> path.getFileName().toString()).reversed())
					.toList();
		} catch (IOException exception) {
			LOGGER.error("Could not list Panorama Gallery captures", exception);
			return List.of();
		}
	}

	public Path facesDirectory(Path capture) {
		return capture.resolve("screenshots");
	}

	public Path selectedCapture() {
		if (!Files.isRegularFile(config)) {
			return null;
		}

		try {
			JsonObject json = GSON.fromJson(Files.readString(config, StandardCharsets.UTF_8), JsonObject.class);
			if (json == null || !json.has("selected")) {
				return null;
			}

			// normalize before startsWith stops a stored name such as ../x from pointing outside
			// the captures folder. Such a value, or a folder that is no longer complete, gives
			// null.
			Path selected = captures.resolve(json.get("selected").getAsString()).normalize();
			return selected.startsWith(captures) && isComplete(selected) ? selected : null;
		} catch (Exception exception) {
			LOGGER.warn("Could not read Panorama Gallery configuration", exception);
			return null;
		}
	}

	public void select(Path capture) {
		Path normalized = capture.normalize();
		// Paths outside captures or incomplete ones return without writing, so the file only names
		// a capture that was complete when saved.
		if (!normalized.startsWith(captures) || !isComplete(normalized)) {
			return;
		}

		JsonObject json = new JsonObject();
		// Only the folder name is stored, and selectedCapture resolves it against captures again.
		json.addProperty("selected", normalized.getFileName().toString());

		try {
			Files.createDirectories(config.getParent());
			Files.writeString(config, GSON.toJson(json), StandardCharsets.UTF_8);
		} catch (IOException exception) {
			LOGGER.error("Could not save Panorama Gallery configuration", exception);
		}
	}

	/**
	 * Static so PanoramaManager.show can check a path without a store instance. It uses the same
	 * screenshots subfolder that facesDirectory returns.
	 */
	public static boolean isComplete(Path capture) {
		Path faces = capture.resolve("screenshots");
		for (int index = 0; index < 6; index++) {
			if (!Files.isRegularFile(faces.resolve("panorama_" + index + ".png"))) {
				return false;
			}
		}

		return true;
	}
}
