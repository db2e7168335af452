// Stand-in for JEI's IStackHelper: stack helpers handed to transfer handlers.
package mezz.jei.api.helpers;

public interface IStackHelper {
}
