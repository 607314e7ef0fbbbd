/*
 * Lets the user page through complete captures, preview each through the shared PanoramaManager
 * and make one the selected capture. method_25426 reloads the list, starts at the selected
 * capture's position and builds a bottom row of four buttons. move and useCurrent change the index
 * or the selection, and updatePreview syncs button states and loads the current capture into the
 * manager's texture. method_25394 draws whatever the manager has loaded, and method_25432 hands
 * the preview back to the selected capture.
 */
package com.talvilix.panoramagallery;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_9848;

/** Full-screen preview and browser for all complete captures. */
@Environment(EnvType.CLIENT)
public final class PanoramaGalleryScreen extends class_437 {
	private final class_437 parent;
	private final PanoramaManager manager;
	private List<Path> captures = List.of();
	private int index;

	private class_4185 previous;
	private class_4185 next;
	private class_4185 use;

	public PanoramaGalleryScreen(class_437 parent, PanoramaManager manager) {
		super(class_2561.method_43471("panorama_gallery.gallery.title"));
		this.parent = parent;
		this.manager = manager;
	}

	@Override
	protected void method_25426() {
		captures = manager.captures();
		Path selected = manager.selectedCapture();
		// indexOf gives -1 when the saved selection is not in the list, and Math.max turns that
		// into 0, so the first listed capture is shown. On an empty list index stays 0, but every
		// access is guarded by an isEmpty check.
		index = selected == null ? 0 : Math.max(0, captures.indexOf(selected));

		// The 20-pixel row sits 28 pixels above the bottom edge, inside the 36-pixel band drawn in
		// method_25394.
		int y = field_22790 - 28;
		// Widths 24, 124, 24 and 68 with 4-pixel gaps span from centre minus 126 to centre plus
		// 126, so the row is centred.
		previous = method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> move(-1))
				.method_46434(field_22789 / 2 - 126, y, 24, 20).method_46431());
		use = method_37063(class_4185.method_46430(class_2561.method_43471("panorama_gallery.gallery.use"), button -> useCurrent())
				.method_46434(field_22789 / 2 - 98, y, 124, 20).method_46431());
		next = method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> move(1))
				.method_46434(field_22789 / 2 + 30, y, 24, 20).method_46431());
		method_37063(class_4185.method_46430(class_5244.field_24339, button -> method_25419())
				.method_46434(field_22789 / 2 + 58, y, 68, 20).method_46431());
		updatePreview();
	}

	private void move(int amount) {
		if (captures.isEmpty()) {
			return;
		}

		// floorMod wraps both ways: with 3 captures, index 0 moved by -1 becomes 2, and index 2
		// moved by +1 becomes 0.
		index = Math.floorMod(index + amount, captures.size());
		updatePreview();
	}

	private void useCurrent() {
		if (captures.isEmpty()) {
			return;
		}

		// select saves the choice and also loads it. The label then changes, and the next
		// updatePreview resets it to the use text.
		manager.select(captures.get(index));
		use.method_25355(class_2561.method_43471("panorama_gallery.gallery.selected"));
	}

	private void updatePreview() {
		boolean hasCaptures = !captures.isEmpty();
		// Paging is off with zero or one capture, since there is nothing else to move to.
		previous.field_22763 = hasCaptures && captures.size() > 1;
		next.field_22763 = hasCaptures && captures.size() > 1;
		use.field_22763 = hasCaptures;
		use.method_25355(class_2561.method_43471("panorama_gallery.gallery.use"));

		if (hasCaptures) {
			// show returns early when this capture is already loaded, so repeated calls for the
			// same index do not rebuild the texture.
			manager.show(captures.get(index));
		}
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
		if (!captures.isEmpty()) {
			// renderLoaded draws the capture the manager last loaded, which is the current one
			// unless show skipped it because its faces were gone.
			manager.renderLoaded(graphics, field_22789, field_22790, true);
		} else {
			graphics.method_25294(0, 0, field_22789, field_22790, 0xFF101820);
		}

		graphics.method_25294(0, 0, field_22789, 34, 0xA0000000);
		graphics.method_25294(0, field_22790 - 36, field_22789, field_22790, 0xA0000000);
		graphics.method_27534(field_22793, field_22785, field_22789 / 2, 10, class_9848.method_61324(255, 255, 255, 255));

		if (captures.isEmpty()) {
			graphics.method_27534(field_22793,
					class_2561.method_43471("panorama_gallery.gallery.empty"),
					field_22789 / 2,
					field_22790 / 2,
					class_9848.method_61324(255, 220, 220, 220));
		} else {
			Path current = captures.get(index);
			class_2561 label = class_2561.method_43469(
					"panorama_gallery.gallery.counter",
					index + 1,
					captures.size(),
					current.getFileName().toString());
			// The counter is one-based: index 0 of 5 captures is shown as 1 of 5, followed by the
			// capture folder's name.
			graphics.method_27534(field_22793, label, field_22789 / 2, field_22790 - 48, class_9848.method_61324(255, 255, 255, 255));
		}

		// Widgets are drawn last, so the buttons appear on top of the dark bands.
		super.method_25394(graphics, mouseX, mouseY, delta);
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(parent);
	}

	@Override
	public void method_25432() {
		// Go back to the selected panorama when the gallery is left.
		manager.restoreSelected();
	}
}
