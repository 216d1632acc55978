package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.norbenex.sport.model.SportStatic;
import com.norbenex.sport.model.TrackPoint;

/**
 * The record service's interface, handed over Binder by the service bound in the app's process.
 */
public interface GpsLocService extends IInterface {
    int getState() throws RemoteException;

    void startSession(int runMode, String recordId) throws RemoteException;

    void stopRecording() throws RemoteException;

    void resumeRecording() throws RemoteException;

    void registerListener(RecordListener listener, String packageName) throws RemoteException;

    void unregisterListener(RecordListener listener, String packageName) throws RemoteException;

    void setGpsEnabled(int distance, boolean enabled) throws RemoteException;

    void setAutoPause(int interval, boolean enabled) throws RemoteException;

    void setSportType(int type) throws RemoteException;

    SportStatic getSportStatic() throws RemoteException;

    String getSessionId() throws RemoteException;

    TrackPoint getLastTrackPoint() throws RemoteException;

    String getSportId() throws RemoteException;

    int getSatelliteCount() throws RemoteException;

    abstract class Stub extends Binder implements GpsLocService {
        private static final String DESCRIPTOR = "com.norbenex.sport.sportrecord.IRecordService";

        public Stub() {
            // Lets asInterface hand back this object itself to a caller in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, else the service object: the record service runs in the app's own
         * process, so its binder is always local.
         */
        public static GpsLocService asInterface(IBinder binder) {
            return binder == null ? null : (GpsLocService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
