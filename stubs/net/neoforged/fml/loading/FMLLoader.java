// Stand-in for FML's FMLLoader: facts about the running game (a development client here).
package net.neoforged.fml.loading;

public class FMLLoader {
    private static boolean production = false;

    public static boolean isProduction() {
        return production;
    }
}
