// Stand-in for Fabric Loader's launcher.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
	public static void main(String[] args) throws Exception {
		JsonObject mod;
		try (Reader reader = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			mod = JsonParser.parseReader(reader).getAsJsonObject();
		}

		List<String> entrypoints = new ArrayList<>();
		// Only the one fabric.mod.json on the classpath is read, with its client entrypoints and
		// mixin configs; Fabric Loader instead discovers every installed mod.
		mod.getAsJsonObject("entrypoints").getAsJsonArray("client").forEach(entrypoint -> entrypoints.add(entrypoint.getAsString()));

		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

		// The game, the host and the mod's packages are defined here, each class passed through Mixin.
		List<String> own = new ArrayList<>(List.of("net.minecraft.", "net.fabricmc.", "com.mojang."));
		entrypoints.forEach(entrypoint -> own.add(entrypoint.substring(0, entrypoint.lastIndexOf('.') + 1)));
		GameMixinService.gameLoader = new ClassLoader(Launcher.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (own.stream().noneMatch(name::startsWith)) {
					return super.loadClass(name, resolve);
				}

				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					if (loaded != null) {
						return loaded;
					}

					try (InputStream input = getResourceAsStream(name.replace('.', '/') + ".class")) {
						if (input == null) {
							throw new ClassNotFoundException(name);
						}

						byte[] bytes = GameMixinService.transformer.transformClassBytes(name, name, input.readAllBytes());
						return defineClass(name, bytes, 0, bytes.length);
					} catch (IOException exception) {
						throw new ClassNotFoundException(name, exception);
					}
				}
			}
		};

		GameMixinService.gameLoader.loadClass("net.minecraft.class_310")
				.getMethod("start", Path.class, List.class, String.class)
				.invoke(null, Path.of(args[0]), entrypoints, mod.get("id").getAsString());
	}
}
