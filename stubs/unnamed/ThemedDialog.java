/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): a dialog with the SDK's theme.
 */
package unnamed;

public class ThemedDialog {
}
