// Stand-in for the game's screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_437 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	public int field_22789;
	public int field_22790;
	protected final class_327 field_22793 = new class_327();
	public final List<class_4185> children = new ArrayList<>();

	protected class_437(class_2561 title) {
		field_22785 = title;
	}

	protected void method_25426() {
	}

	protected <T extends class_4185> T method_37063(T widget) {
		children.add(widget);
		return widget;
	}

	public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
		for (class_4185 child : children) {
			child.draw(graphics);
		}
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	public void method_25432() {
	}

	/**
	 * Fills a flat colour and writes a fixed caption, unlike the game, which renders its rotating
	 * panorama behind the screen.
	 */
	protected void method_57728(class_332 graphics, float delta) {
		graphics.method_25294(0, 0, field_22789, field_22790, 0xFF3A5F7F);
		graphics.method_27534(field_22793, class_2561.method_43470("vanilla panorama"), field_22789 / 2, 20, 0xFFFFFFFF);
	}

	public void init(class_310 client, int width, int height) {
		field_22787 = client;
		field_22789 = width;
		field_22790 = height;
		children.clear();
		method_25426();
		ScreenEvents.AFTER_INIT.invoker().afterInit(client, this, width, height);
	}

	public void click(int x, int y) {
		for (class_4185 child : children) {
			if (child.field_22763 && child.contains(x, y)) {
				child.press();
				return;
			}
		}
	}
}
