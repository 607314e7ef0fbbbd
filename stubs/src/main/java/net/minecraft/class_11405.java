// Stand-in for the game's reloadable texture.
package net.minecraft;

import java.io.IOException;

public abstract class class_11405 {
	public class_11405(class_2960 id) {
	}

	public abstract class_10539 method_65809(class_3300 resourceManager) throws IOException;
}
