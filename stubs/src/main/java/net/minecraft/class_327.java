// Stand-in for the game's text renderer.
package net.minecraft;

public class class_327 {
}
