/*
 * Runs on the handler's thread and turns the compass bearing held by the helper into the rotation
 * angle of the map's my-location marker.
 */
package net.tellatra.util;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.model.CameraPosition;

class CompassHandler extends Handler{
	 final CompassHelper owner;

	 CompassHandler(CompassHelper owner) {
         this.owner = owner;
     }


@Override
public void handleMessage(Message msg) {

	final float bearing =  owner.bearing;
	
	 CameraPosition currPos = owner.map.getCameraPosition();
	  
    // Ignores the message payload and reads the owner's bearing instead; for example, bearing 90
    // with camera bearing 30 gives (360 - 90 + 30) % 360 = 300.
    owner.map.setMyLocationRotateAngle( (360 -  bearing +  currPos.bearing) % 360.0f);
}


}
