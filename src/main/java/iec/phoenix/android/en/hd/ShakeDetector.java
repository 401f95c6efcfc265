/*
 * Feeds accelerometer readings to game listeners: start registers one shared SensorEventListener
 * at game rate, stop unregisters it, and in between each reading is stored in the mLast fields
 * before every registered OnShakeListener is called. onShake takes no arguments, so listeners get
 * the reading only through those fields.
 */
package iec.phoenix.android.en.hd;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Vector;

/**
 * Listens to the accelerometer between start and stop. Each reading is kept in mLastX, mLastY and
 * mLastZ, then every registered listener's onShake is called.
 */
public class ShakeDetector
{
	public interface OnShakeListener
	{
		void onShake();
	}

	float mLastX, mLastY, mLastZ;
	SensorManager mSensorManager;
	/**
	 * Raw Vector with no removal, so entries are cast on dispatch and a listener added twice is
	 * called twice per reading.
	 */
	Vector listeners = new Vector();

	SensorEventListener sensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			// Stored before the loop so every listener sees this reading, not the previous one.
			mLastX = event.values[0];
			mLastY = event.values[1];
			mLastZ = event.values[2];
			for (int i = 0; i < listeners.size(); i++) {
				((OnShakeListener) listeners.elementAt(i)).onShake();
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	public ShakeDetector(Context context)
	{
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void registerOnShakeListener(OnShakeListener listener)
	{
		listeners.addElement(listener);
	}

	public void start()
	{
		mSensorManager.registerListener(sensorListener,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	public void stop()
	{
		mSensorManager.unregisterListener(sensorListener);
	}
}
