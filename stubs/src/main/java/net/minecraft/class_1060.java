// Stand-in for the game's texture manager.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.LoggerFactory;

public class class_1060 {
	private final Map<class_2960, class_10539> textures = new HashMap<>();

	public void method_65876(class_2960 id, class_11405 texture) {
		class_10539 contents = null;
		try {
			contents = texture.method_65809(new class_3300());
		} catch (Exception exception) {
			LoggerFactory.getLogger(class_1060.class).error("Failed to load texture {}", id, exception);
		}

		class_10539 replaced = contents == null ? textures.remove(id) : textures.put(id, contents);
		if (replaced != null) {
			replaced.close();
		}
	}

	public class_10539 get(class_2960 id) {
		return textures.get(id);
	}
}
