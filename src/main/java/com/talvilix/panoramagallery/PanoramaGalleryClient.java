/*
 * Registers a capture key and drains its queued presses into PanoramaManager.capture at the end of
 * each client tick. After any screen of type class_442 finishes init, it adds an icon button that
 * opens PanoramaGalleryScreen with the shared manager. The manager and key are static fields set
 * once in onInitializeClient.
 */
package com.talvilix.panoramagallery;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_442;
import net.minecraft.class_8662;

/** Adds the panorama capture key and a gallery button on the title screen. */
@Environment(EnvType.CLIENT)
public final class PanoramaGalleryClient implements ClientModInitializer {
	public static final String MOD_ID = "panorama_gallery";
	private static final class_2960 GALLERY_ICON = class_2960.method_60655(MOD_ID, "gallery");

	private static PanoramaManager manager;
	private static class_304 captureKey;

	@Override
	public void onInitializeClient() {
		manager = new PanoramaManager();
		captureKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.panorama_gallery.capture",
				class_3675.class_307.field_1668,
				297, // F8
				class_304.class_11900.field_62556));

		// Handle every queued press of the capture key.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// The loop runs until method_1436 returns false, so one tick can run capture several
			// times.
			while (captureKey.method_1436()) {
				manager.capture(client);
			}
		});

		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
			// Any screen that is not a class_442 is left without the button.
			if (!(screen instanceof class_442)) {
				return;
			}

			// The press handler keeps the screen being initialized as the gallery's parent, so
			// closing the gallery returns to that same screen instance.
			class_8662 button = class_8662.method_52723(
							class_2561.method_43471("panorama_gallery.menu.tooltip"),
							pressed -> client.method_1507(new PanoramaGalleryScreen(screen, manager)), true)
					.method_52726(20, 20)
					.method_52727(GALLERY_ICON, 16, 16)
					.method_73393()
					.method_52724();

			// Positioned relative to the screen centre; vanilla buttons are left in place.
			button.method_48229(scaledWidth / 2 + 104, scaledHeight / 4 + 48);
			Screens.getButtons(screen).add(button);
		});
	}

	/**
	 * Returns null until onInitializeClient has run.
	 */
	public static PanoramaManager manager() {
		return manager;
	}

	public static class_310 client() {
		return class_310.method_1551();
	}
}
