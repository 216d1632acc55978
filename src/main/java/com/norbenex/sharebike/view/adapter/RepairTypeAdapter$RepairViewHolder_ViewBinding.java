/*
 * Resolves the text view and the white and 333333 colors of a repair type row, which looks up the
 * view by the id amount. ButterKnife.bind in the holder's constructor runs this, and unbind clears
 * the view field once.
 */
package com.norbenex.sharebike.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;

import butterknife.internal.Utils;
import android.support.v4.content.ContextCompat;

public class RepairTypeAdapter$RepairViewHolder_ViewBinding implements Unbinder {
  private RepairTypeAdapter.RepairViewHolder target;

  public RepairTypeAdapter$RepairViewHolder_ViewBinding(RepairTypeAdapter.RepairViewHolder target,
      View source) {
    this.target = target;

    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    Context context = source.getContext();
    // The colors are resolved once per holder from the row's context. They survive unbind, which
    // only clears the text view.
    target.color_white = ContextCompat.getColor(context, R.color.color_white);
    target.color_333333 = ContextCompat.getColor(context, R.color.color_333333);
  }

  @Override
  public void unbind() {
    RepairTypeAdapter.RepairViewHolder target = this.target;
    // A second unbind call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmount = null;
  }
}
