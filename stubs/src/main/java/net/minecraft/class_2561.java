// Stand-in for the game's chat text.
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
	public static final Map<String, String> LANGUAGE = new HashMap<>();
	private final String literal;
	private final String key;
	private final Object[] args;

	private class_2561(String literal, String key, Object[] args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	public static class_2561 method_43470(String literal) {
		return new class_2561(literal, null, null);
	}

	public static class_2561 method_43471(String key) {
		return method_43469(key);
	}

	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(null, key, args);
	}

	public String getString() {
		if (key == null) {
			return literal;
		}

		// A text argument is formatted by its own string; an unknown key shows the key.
		Object[] strings = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
		return String.format(LANGUAGE.getOrDefault(key, key), strings);
	}
}
