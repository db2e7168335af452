// Stand-in for Minecraft's MinecraftServer: a plain holder of the levels, players, registries and recipes.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class MinecraftServer {
    private static RecipeManager recipeManager;
    private static PotionBrewing potionBrewing;

    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder(RegistryAccess.shared());
    private StructureTemplateManager structureManager;
    private int tickCount;

    public MinecraftServer() {
    }

    /** The one RegistryAccess of the game (server and client view alike). */
    public static RegistryAccess.Frozen sharedRegistryAccess() {
        return RegistryAccess.shared();
    }

    /** The one RecipeManager of the game (server and client view alike). */
    public static synchronized RecipeManager sharedRecipeManager() {
        if (recipeManager == null) recipeManager = new RecipeManager(RegistryAccess.shared());
        return recipeManager;
    }

    /** The one brewing table of the game. */
    public static synchronized PotionBrewing sharedPotionBrewing() {
        if (potionBrewing == null) potionBrewing = PotionBrewing.bootstrap(FeatureFlags.DEFAULT_FLAGS);
        return potionBrewing;
    }

    /** Stand-in: ServerLevel's constructor adds itself here. */
    public void addLevel(ServerLevel level) {
        levels.put(level.dimension(), level);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return reloadableRegistries;
    }

    public RegistryAccess.Frozen registryAccess() {
        return RegistryAccess.shared();
    }

    public synchronized StructureTemplateManager getStructureManager() {
        if (structureManager == null) structureManager = new StructureTemplateManager();
        return structureManager;
    }

    public boolean isSingleplayer() {
        return true;
    }

    /** Server tasks run at once (everything here runs on one thread). */
    public void executeIfPossible(Runnable task) {
        task.run();
    }

    /** One server tick: every level advances its time, block entities and entities. */
    public void tickServer(BooleanSupplier hasTimeLeft) {
        tickCount++;
        for (ServerLevel level : levels.values()) level.tick(hasTimeLeft);
    }
}
