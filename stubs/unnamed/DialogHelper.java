/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): dialog helpers. A DialogHolder hears when the flow behind its dialog is done.
 */
package unnamed;

public class DialogHelper {

    public interface DialogHolder {
        void onDone();
    }
}
