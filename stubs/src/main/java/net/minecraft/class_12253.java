// Stand-in for the game's mipmap strategy.
package net.minecraft;

public enum class_12253 {
	field_64077
}
