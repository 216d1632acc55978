/*
 * Click handler that dismisses the dialog given at construction, whichever view was clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final Dialog owner;

    DismissClickListener(Dialog owner1) {
        owner=owner1;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }

}
