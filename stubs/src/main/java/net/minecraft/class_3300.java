// Stand-in for the game's resource manager.
package net.minecraft;

public class class_3300 {
}
