// Stand-in for the game's LootContext: one loot roll's parameters and random source.
package net.minecraft.world.level.storage.loot;

import java.util.Random;

import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import org.jetbrains.annotations.Nullable;

public class LootContext {
    private final LootParams params;
    /**
     * Unseeded java.util.Random; the game uses a seedable RandomSource.
     */
    private final Random random = new Random();

    public LootContext(LootParams params) {
        this.params = params;
    }

    @Nullable
    public <T> T getParamOrNull(LootContextParam<T> param) {
        return params.getOptionalParameter(param);
    }

    public Random getRandom() {
        return random;
    }

    public float getLuck() {
        return params.getLuck();
    }

}
