/*
 * Declares the SMS code view: a code-sent notice and the entered code.
 */
package unnamed;

public interface SmsContract {

  interface SmsView extends RideView {

    void onCodeSent();

    String getCode();
  }
}
