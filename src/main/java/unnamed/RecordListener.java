/*
 * Defines the callbacks that a recording source sends to observers, plus the Binder plumbing that
 * carries them between processes. A listener extends RecordListenerStub and is passed as a binder;
 * on the receiving side, asInterface wraps that binder in RecordListenerProxy, whose methods
 * marshal arguments and call transact with codes 1 through 6. The stub's onTransact reads the same
 * codes in the same order and invokes the matching callback, so the proxy's write order and the
 * stub's read order must stay in step.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.norbenex.sport.model.SportRecordModel;
import com.norbenex.sport.model.SportStatic;
import com.norbenex.sport.model.TrackPoint;

public interface RecordListener extends IInterface {
	public void onTrackPoint(TrackPoint point) throws RemoteException;

	public void onSportStatic(SportStatic sportStatic) throws RemoteException;

	public void onPausedChanged(boolean paused) throws RemoteException;

	public void onTick(int elapsedTicks) throws RemoteException;

	public void onStatusChanged(int status) throws RemoteException;

	public void onRecordModel(SportRecordModel model) throws RemoteException;

	public static abstract class RecordListenerStub extends Binder implements RecordListener {
		public RecordListenerStub() {
			// Registers this object under the descriptor so that queryLocalInterface in the same
			// process returns it directly.
			this.attachInterface(this, "com.norbenex.sport.sportrecord.IRecordListener");
		}

		/**
		 * Returns null for a null binder, the object itself when the binder lives in this process,
		 * and otherwise a proxy that forwards every call across processes.
		 */
		public static RecordListener asInterface(IBinder iBinder) {
			if (iBinder == null) {
				return null;
			}
			IInterface queryLocalInterface = iBinder
					.queryLocalInterface("com.norbenex.sport.sportrecord.IRecordListener");
			if (queryLocalInterface != null && queryLocalInterface instanceof RecordListener) {
				return (RecordListener) queryLocalInterface;
			}
			return new RecordListenerProxy(iBinder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// Each case checks the caller's interface token, reads arguments in the order the
			// proxy wrote them, runs the callback and writes an empty success reply. Unknown codes
			// fall through to Binder's default handling.
			switch (code) {
			case 1598968902:
				// interface descriptor query
				reply.writeString("com.norbenex.sport.sportrecord.IRecordListener");
				break;
			case 1:
				data.enforceInterface("com.norbenex.sport.sportrecord.IRecordListener");
				// A leading int of 0 means the proxy sent null; any other value means a TrackPoint
				// follows in the parcel.
				this.onTrackPoint((data.readInt() != 0) ? TrackPoint.CREATOR.createFromParcel(data) : null);
				reply.writeNoException();
				break;
			case 2:
				data.enforceInterface("com.norbenex.sport.sportrecord.IRecordListener");
				this.onSportStatic((data.readInt() != 0) ? SportStatic.CREATOR.createFromParcel(data) : null);
				reply.writeNoException();
				break;
			case 3:
				data.enforceInterface("com.norbenex.sport.sportrecord.IRecordListener");
				// Booleans travel as ints: 1 for true and 0 for false.
				this.onPausedChanged(data.readInt() != 0);
				reply.writeNoException();
				break;
			case 4:
				data.enforceInterface("com.norbenex.sport.sportrecord.IRecordListener");
				this.onTick(data.readInt());
				reply.writeNoException();
				break;
			case 5:
				data.enforceInterface("com.norbenex.sport.sportrecord.IRecordListener");
				this.onStatusChanged(data.readInt());
				reply.writeNoException();
				break;
			case 6:
				data.enforceInterface("com.norbenex.sport.sportrecord.IRecordListener");
				this.onRecordModel((data.readInt() != 0) ? SportRecordModel.CREATOR.createFromParcel(data) : null);
				reply.writeNoException();
				break;
			default:
				return super.onTransact(code, data, reply, flags);
			}
			// Returning true tells the binder framework that the transaction was handled.
			return true;
		}

		static class RecordListenerProxy implements RecordListener {
			/**
			 * Binder of the remote listener; every proxy call goes through its transact.
			 */
			private IBinder remote;

			RecordListenerProxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.remote;
			}

			@Override
			public void onTrackPoint(TrackPoint trackPoint) throws RemoteException {
				// Both parcels come from a pool and are recycled in finally, even when transact or
				// readException throws.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.norbenex.sport.sportrecord.IRecordListener");
					if (trackPoint != null) {
						data.writeInt(1);
						trackPoint.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// Flags of 0 make the call synchronous, so it blocks until the remote callback
					// returns. readException then rethrows any exception the remote side wrote
					// into the reply.
					this.remote.transact(1, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void onSportStatic(SportStatic sportStatic) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.norbenex.sport.sportrecord.IRecordListener");
					if (sportStatic != null) {
						data.writeInt(1);
						sportStatic.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					this.remote.transact(2, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void onPausedChanged(boolean paused) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.norbenex.sport.sportrecord.IRecordListener");
					// Written as 1 or 0 to match the stub's readInt() != 0 check.
					data.writeInt(paused ? 1 : 0);
					this.remote.transact(3, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void onTick(int elapsedTicks) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.norbenex.sport.sportrecord.IRecordListener");
					data.writeInt(elapsedTicks);
					this.remote.transact(4, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void onStatusChanged(int status) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.norbenex.sport.sportrecord.IRecordListener");
					data.writeInt(status);
					this.remote.transact(5, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void onRecordModel(SportRecordModel recordModel) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.norbenex.sport.sportrecord.IRecordListener");
					if (recordModel != null) {
						data.writeInt(1);
						recordModel.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// Code 6 must match the stub's case that builds a SportRecordModel from the
					// parcel.
					this.remote.transact(6, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
