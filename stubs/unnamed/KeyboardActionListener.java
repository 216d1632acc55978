/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the key listener of the custom keyboard.
 */
package unnamed;

public class KeyboardActionListener {
}
