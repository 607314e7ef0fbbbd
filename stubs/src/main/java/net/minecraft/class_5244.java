// Stand-in for the game's common texts.
package net.minecraft;

public final class class_5244 {
	public static final class_2561 field_24339 = class_2561.method_43470("Done");
}
