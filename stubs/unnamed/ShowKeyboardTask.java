/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): shows the custom keyboard.
 */
package unnamed;

public class ShowKeyboardTask {
}
