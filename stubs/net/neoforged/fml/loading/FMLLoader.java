// Stand-in for FML's FMLLoader: facts about the running game (a development client here).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLLoader {
    private static Dist dist = Dist.CLIENT;
    private static boolean production = false;

    public static boolean isProduction() {
        return production;
    }

    public static Dist getDist() {
        return dist;
    }

    /** For the host: which side this run is. */
    public static void setDist(Dist side) {
        dist = side;
    }

    /** For the host: whether this run counts as a production run. */
    public static void setProduction(boolean value) {
        production = value;
    }
}
