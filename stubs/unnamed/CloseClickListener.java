/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): closes a dialog.
 */
package unnamed;

public class CloseClickListener {
}
