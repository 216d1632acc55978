package unnamed;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final UpdatePromptDialog owner;

    DismissClickListener(UpdatePromptDialog owner1) {
        owner=owner1;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }

}
