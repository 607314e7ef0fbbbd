// Stand-in for the game's cube map.
package net.minecraft;

public record class_751(class_2960 id) {
}
