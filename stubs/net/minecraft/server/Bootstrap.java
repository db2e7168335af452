// Stand-in for Minecraft's Bootstrap: makes the vanilla content classes register themselves, once.
package net.minecraft.server;

public class Bootstrap {
    private static volatile boolean isBootstrapped;

    /** Vanilla content classes, touched in this order so their static initializers register into BuiltInRegistries. */
    private static final String[] CONTENT = {
        "net.minecraft.core.registries.BuiltInRegistries",
        "net.minecraft.sounds.SoundEvents",
        "net.minecraft.core.particles.ParticleTypes",
        "net.minecraft.core.component.DataComponents",
        "net.minecraft.world.level.material.Fluids",
        "net.minecraft.world.level.block.Blocks",
        "net.minecraft.world.item.Items",
        "net.minecraft.world.level.block.entity.BlockEntityType",
        "net.minecraft.world.entity.EntityType",
        "net.minecraft.world.inventory.MenuType",
        "net.minecraft.world.item.crafting.RecipeType",
        "net.minecraft.world.item.crafting.RecipeSerializer",
        "net.minecraft.world.entity.ai.attributes.Attributes",
        "net.minecraft.world.effect.MobEffects",
        "net.minecraft.world.item.alchemy.Potions",
        "net.minecraft.world.item.CreativeModeTabs",
        "net.minecraft.world.level.levelgen.feature.Feature",
        "net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect",
        "net.neoforged.neoforge.registries.NeoForgeRegistries",
    };

    public static void bootStrap() {
        if (isBootstrapped) {
            return;
        }
        synchronized (Bootstrap.class) {
            if (isBootstrapped) {
                return;
            }
            isBootstrapped = true;
            for (String name : CONTENT) {
                try {
                    // Only loads the listed classes and skips any that is absent; the real
                    // bootStrap also fails when the built-in registries are empty and freezes
                    // those registries, which nothing does here.
                    Class.forName(name, true, Bootstrap.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    // that content has no stand-in
                }
            }
        }
    }

}
