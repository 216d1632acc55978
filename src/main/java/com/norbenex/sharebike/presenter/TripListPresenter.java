/*
 * Pages through the user's ride records 20 at a time and shows them in a list view. reload
 * restarts at offset 0 and replaces the list, while loadMore requests the current offset and
 * appends. Each request carries a CollectionSubscriber that remembers which of the two it was, and
 * results reach onTripsLoaded only while a view is attached. page and offset move forward only
 * after a full page arrives.
 */
package com.norbenex.sharebike.presenter;

import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.data.model.UserExerciseModel;
import com.norbenex.sharebike.metadata.mapper.TripMapper;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.BasePresenter;
import unnamed.BaseSubscriber;
import unnamed.ErrorMessages;
import unnamed.ExerciseDataApi;
import unnamed.SecondaryDataSourceProvider;
import unnamed.TripListContract;

/**
 * 骑行纪录
 */
public class TripListPresenter extends BasePresenter<TripListContract.TripListView> {
	private static final int PAGE_SIZE = 20;
	private int offset = 0;
	private int page;
	private ExerciseDataApi tripModel;
	private Collection<UserExerciseModel> trips;

	public void reload() {
		resetPaging();
		fetchTrips(false);
	}

	public void loadMore() {
		fetchTrips(true);
	}

	private void fetchTrips(boolean nextPage) {
		getTripModel().queryExercises(new CollectionSubscriber(nextPage), PAGE_SIZE, offset);
	}

	/**
	 * A first page becomes the stored collection itself, so later pages are added into that same
	 * collection.
	 */
	private void onTripsLoaded(boolean nextPage, Collection<UserExerciseModel>NewTrips) {
		if (!nextPage) {
			trips = NewTrips;
		} else {
			if (trips == null) {
				trips = new ArrayList<UserExerciseModel>();
			}
			trips.addAll(NewTrips);
		}
		getView().showTrips(TripMapper.transform(trips));
		// A short page means there is no more data: refreshing is turned off and offset stays
		// where it is. Worked: 20 rows on the first page give page 1 and offset 20, so the next
		// loadMore asks for rows from 20.
		if (NewTrips.size() < PAGE_SIZE) {
			getView().setRefreshing(false);
		} else {
			page++;
			offset = page * PAGE_SIZE;
			getView().setRefreshing(true);
		}
	}

	private ExerciseDataApi getTripModel() {
		// Created lazily on the first request and kept so detachView can unsubscribe its pending
		// work.
		if (tripModel == null)
			tripModel = new ExerciseDataApi(SecondaryDataSourceProvider.getInstance(), BikeApplication.getInstance());
		return tripModel;
	}

	private void resetPaging() {
		page = 0;
		offset = 0;
	}

	@Override
	public void detachView() {
		if (tripModel != null)
			tripModel.unsubscribe();
		super.detachView();
	}

	final class CollectionSubscriber extends BaseSubscriber {
		private boolean nextPage = false;

		public CollectionSubscriber(boolean nextPage) {
			this.nextPage = nextPage;
		}

		@Override
		public void onCompleted() {
		}

		@Override
		public void onError(Throwable e) {
			// Errors are dropped silently once the view is detached.
			if (getView() != null) {
				TripListPresenter.this.getView().showMessage(ErrorMessages.describeThrowable(e));
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onNext(Object t) {
			onNext((Collection<UserExerciseModel>) t);
		}

		public void onNext(Collection<UserExerciseModel> NewTrips) {
			if (getView() != null)
				TripListPresenter.this.onTripsLoaded(nextPage, NewTrips);
		}
	}
}
