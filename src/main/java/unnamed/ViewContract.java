/*
 * Marker interface that adds nothing to RideView.
 */
package unnamed;

public interface ViewContract extends RideView {
}
