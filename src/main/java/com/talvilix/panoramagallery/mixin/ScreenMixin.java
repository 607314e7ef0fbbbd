/*
 * Runs at the start of the screen method method_57728, only on class_442 screens. It asks the
 * shared PanoramaManager to draw the selected panorama at the window sizes from method_4486 and
 * method_4502, and skips the method's own body when something was drawn.
 */
package com.talvilix.panoramagallery.mixin;

import com.talvilix.panoramagallery.PanoramaGalleryClient;
import com.talvilix.panoramagallery.PanoramaManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public abstract class ScreenMixin {
    @Inject(method = "method_57728", at = @At("HEAD"), cancellable = true)
    private void panoramaGallery$renderSelected(class_332 graphics, float deltaTicks, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a subtype of class_437
        // at compile time.
        class_437 self = (class_437) (Object) this;
        if (!(self instanceof class_442)) return;

        PanoramaManager manager = PanoramaGalleryClient.manager();
        // A missing manager leaves the method's normal drawing untouched.
        if (manager == null) return;

        boolean drawn = manager.renderSelected(
            graphics,
            PanoramaGalleryClient.client().method_22683().method_4486(),
            PanoramaGalleryClient.client().method_22683().method_4502(),
            true
        );
        // Cancelling only on success lets the original body run whenever the manager draws
        // nothing.
        if (drawn) ci.cancel();
    }
}
