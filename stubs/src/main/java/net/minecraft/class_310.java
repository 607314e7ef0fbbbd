// Stand-in for the game client and its game loop.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
	private static class_310 instance;
	public class_746 field_1724;
	public class_638 field_1687;
	public final class_315 field_1690 = new class_315();
	private final class_1060 textureManager = new class_1060();
	private final class_1041 window = new class_1041();
	private class_437 screen;

	public static class_310 method_1551() {
		return instance;
	}

	public class_1060 method_1531() {
		return textureManager;
	}

	public class_1041 method_22683() {
		return window;
	}

	public void method_1507(class_437 next) {
		if (screen != null) {
			screen.method_25432();
		}

		screen = next == null && field_1687 == null ? new class_442() : next;
		if (screen != null) {
			screen.init(this, window.method_4486(), window.method_4502());
		}
	}

	/** Stands in for the world renderer: six plain faces whose colours differ by face and by folder. */
	public class_2561 method_35698(File directory) {
		File faces = new File(directory, "screenshots");
		try {
			faces.mkdirs();
			for (int face = 0; face < 6; face++) {
				BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
				new class_332(image).method_25294(0, 0, 64, 64, 0xFF000000 | (directory.getName() + face).hashCode() * 0x9E3779B9);
				ImageIO.write(image, "png", new File(faces, "panorama_" + face + ".png"));
			}
		} catch (IOException exception) {
			// A literal English message here; the game reports a failed panorama as translated
			// text.
			return class_2561.method_43470("Couldn't save the panorama: " + exception.getMessage());
		}

		return class_2561.method_43470("Saved the panorama in " + faces);
	}

	public static void start(Path gameDir, List<String> entrypoints, String modId) throws Exception {
		FabricLoader.gameDir = gameDir.toAbsolutePath().normalize();
		// Only this mod's en_us file fills the language table here; the game merges language files
		// from every loaded resource pack.
		try (Reader lang = new InputStreamReader(class_310.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
			class_2561.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(lang, new TypeToken<Map<String, String>>() {}.getType()));
		}

		instance = new class_310();
		for (String entrypoint : entrypoints) {
			((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
		}

		instance.method_1507(null);
		instance.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	private void run(BufferedReader input) throws IOException {
		// Each input line is one tick here, ended by the end-tick event; the game ticks on a timer
		// instead.
		for (String line; (line = input.readLine()) != null; ) {
			String[] words = line.trim().split(" +");
			try {
				switch (words[0]) {
					case "join" -> {
						field_1724 = new class_746();
						field_1687 = new class_638();
						method_1507(null);
					}
					case "leave" -> {
						field_1724 = null;
						field_1687 = null;
						method_1507(null);
					}
					case "key" -> class_304.press(Integer.parseInt(words[1]));
					case "click" -> {
						if (screen != null) {
							screen.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
						}
					}
					case "frame" -> frame(FabricLoader.gameDir.resolve(words[1]).toFile());
					default -> System.out.println("Unknown command: " + line);
				}
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException exception) {
				System.out.println("Bad command: " + line);
			}

			ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
		}
	}

	private void frame(File file) throws IOException {
		BufferedImage image = new BufferedImage(window.method_4486(), window.method_4502(), BufferedImage.TYPE_INT_ARGB);
		class_332 graphics = new class_332(image);
		if (screen != null) {
			if (field_1687 == null) {
				screen.method_57728(graphics, 0);
			}

			screen.method_25394(graphics, 0, 0, 0);
		}

		ImageIO.write(image, "png", file);
	}
}
