/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): dialog helpers.
 */
package unnamed;

public class DialogHelper {

    public interface DialogHolder {
    }
}
