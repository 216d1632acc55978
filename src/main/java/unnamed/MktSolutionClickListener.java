/*
 * On click, when the activity's G carries a mkt_solution, marks the stored PayRequest to pay by
 * that solution. It then runs handler H with the activity as its response callback, and posts
 * result -2 and event 35.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.datamodel.PayRequest;
import com.baidu.paysdk.ui.BindBaseActivity;

public class MktSolutionClickListener implements View.OnClickListener {
	
	final BindBaseActivity activity;

    public MktSolutionClickListener(BindBaseActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onClick(View view) {
		if ((this.activity.G != null) && (this.activity.G.mkt_solution != null)) {
			// H is built once through ComponentFactory with type 5 and is reused on later clicks.
			if (this.activity.H == null)
				this.activity.H = ((MktSolutionHandler) ComponentFactory
						.getInstance().create(
								this.activity.D(),
								5,
								BindBaseActivity.I));
			PayRequest localPayRequest = (PayRequest) PayDataStore.getInstance().get(
					"key_pay_request");
			localPayRequest.isPayByMktSolution = true;
			localPayRequest.mMktSolution = this.activity.G.mkt_solution;
			this.activity.H.setResponseCallback(this.activity);
			this.activity.H.execute();
			ActivityNavigator.postResult(this.activity, -2, "");
			ActivityNavigator.postEvent(this.activity, 35);
		}
	}

}
