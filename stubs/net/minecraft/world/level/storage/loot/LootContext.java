// Stand-in for the game's LootContext: one loot roll's parameters and random source.
package net.minecraft.world.level.storage.loot;

import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import org.jetbrains.annotations.Nullable;

public class LootContext {
    private final LootParams params;
    private final Random random = new Random();

    public LootContext(LootParams params) {
        this.params = params;
    }

    public boolean hasParam(LootContextParam<?> param) {
        return params.hasParam(param);
    }

    public <T> T getParam(LootContextParam<T> param) {
        return params.getParameter(param);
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

    public ServerLevel getLevel() {
        return params.getLevel();
    }
}
