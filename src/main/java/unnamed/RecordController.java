/*
 * Recording operations shared by the service-backed and in-process controllers; RecordHelper picks
 * one of the two by mode.
 */
package unnamed;

import com.norbenex.sport.model.SportStatic;

public interface RecordController {

	public abstract void addListener(RecordListener listener, String recordPath);

	public abstract void removeListener(RecordListener listener, String recordPath);

	void setState(int state, String pointPath);

	public boolean isBound();

	public void stop();

	public SportStatic getSportStatic();

	public String getRecordPath();

}
