package com.norbenex.sharebike.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.metadata.TripInfo;
import com.norbenex.sharebike.widget.VerticalLabelView;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import unnamed.ColorUtils;
import unnamed.SportUtils;

/**
 * Lists trips and forwards row taps to an optional TripClickListener. setTrips swaps the list and
 * rebinds everything. onBindViewHolder captures the trip at that position in a new click handler,
 * then TripViewHolder.bind writes the start time, formatted cost, bike number, duration and
 * distance into the row. The list starts empty and is kept by reference. The listener field is
 * read only when a tap happens, so it can be set at any time.
 */
public class TripsAdapter extends RecyclerView.Adapter<TripsAdapter.TripViewHolder> {

    private final LayoutInflater inflater;
    private List<TripInfo> trips;
    /**
     * Null until setOnTripClickListener is called. Taps are ignored while it is null.
     */
    private TripClickListener clickListener;

    public TripsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        trips = Collections.emptyList();
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.row_trip, parent, false);
        return new TripViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TripViewHolder holder, int position) {
        final TripInfo trip = trips.get(position);
        // A new handler on every bind makes a recycled row report the trip it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onTripClick(trip);
                }
            }
        });
        holder.bind(trip);
    }

    @Override
    public int getItemCount() {
        return trips != null ? trips.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The argument must be a List at runtime because of the cast. Null gives a count of 0.
     */
    public void setTrips(Collection<TripInfo> trips) {
        this.trips = (List<TripInfo>) trips;
        notifyDataSetChanged();
    }

    public void setOnTripClickListener(TripClickListener listener) {
        this.clickListener = listener;
    }

    static class TripViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.start_time)
        TextView tripStartTime;
        @BindView(R.id.cost)
        TextView tripCost;
        @BindView(R.id.bike_no)
        VerticalLabelView bikeNoLabel;
        @BindView(R.id.duration)
        VerticalLabelView tripDuration;
        @BindView(R.id.distance)
        VerticalLabelView tripDistance;
        @BindString(R.string.trip_cost_label)
        String costStr;

        public TripViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(TripInfo trip) {
            tripStartTime.setText(trip.getStartTime());
            // The cost is formatted by ColorUtils.formatNumber with "###.#" and then inserted into
            // the costStr format string.
            tripCost.setText(String.format(costStr, ColorUtils.formatNumber(trip.getCost(), "###.#")));
            bikeNoLabel.setValue(trip.getBikeNo());
            // The raw duration becomes display text through SportUtils.formatDuration. The
            // distance uses the same "###.#" pattern as the cost, but no label.
            tripDuration.setValue(SportUtils.formatDuration(trip.getDuration()));
            tripDistance.setValue(ColorUtils.formatNumber(trip.getDistance(), "###.#"));
        }

    }

    /**
     * Receives the TripInfo that was captured when the tapped row was bound.
     */
    public interface TripClickListener {
        void onTripClick(TripInfo trip);
    }
}
