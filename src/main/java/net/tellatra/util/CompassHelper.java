/*
 * Connects the device orientation sensor to an AMap: a listener updates the shared bearing field
 * and posts to a handler, which rotates the map's location marker. Call setListening(true) to
 * start and setListening(false) to stop.
 */
package net.tellatra.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.amap.api.maps.AMap;

public class CompassHelper {

	private SensorManager sensorManager;
	private Sensor compassSensor;
	
	/**
	 * Created without a looper argument, so messages are handled on the thread that constructs the
	 * helper, and that thread must have a looper.
	 */
	Handler handler = new CompassHandler(this);
	Context context;
	float bearing;
	AMap map;

	public CompassHelper(Context context, AMap map) {
		super();
		this.context = context;
		this.map = map;
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE); 
		compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// Seeds the bearing with the camera's bearing, so the listener's half-degree change test
		// has a starting value.
		bearing = map.getCameraPosition().bearing;
	}

	   public void setListening(boolean listening) { 
		      // On devices with no orientation sensor, both calls do nothing.
		      if (compassSensor != null) { 

		         if (listening) { 
		            sensorManager.registerListener(sensorListener, compassSensor,SensorManager.SENSOR_DELAY_GAME); 
		         } 
		         else { 
		            sensorManager.unregisterListener(sensorListener); 
		          } 
		      } 
		   } 

		   private SensorEventListener sensorListener = new CompassListener(this);

}
