/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the request signing a card.
 */
package unnamed;

public class SignPresenter {
}
