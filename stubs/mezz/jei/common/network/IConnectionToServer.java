// Stand-in for JEI's IConnectionToServer: JEI's link to the server for recipe transfers.
package mezz.jei.common.network;

public interface IConnectionToServer {
}
