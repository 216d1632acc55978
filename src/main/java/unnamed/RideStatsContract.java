/*
 * Declares the ride statistics view: photos, plus speed and duration access.
 */
package unnamed;

public interface RideStatsContract {

  interface RideStatsView extends RideView{
    void showPhotos(String[] result);
    void setSpeed(float speed);

    float getSpeed();

    int getDuration();
  }
}
