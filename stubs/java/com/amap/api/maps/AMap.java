/*
 * Stand-in for the AMap map SDK's map (com.amap.api.maps). The real map needs its native
 * renderer, which can't run here, so the whole map SDK is replaced: this map keeps its markers,
 * its camera and its own location (from the location source it is given), tells its listeners
 * of camera moves, taps and markers tapped, and projects points as web maps do (Mercator).
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

	public static final int LOCATION_TYPE_LOCATE = 1;
	static final float MIN_ZOOM = 3;
	static final float MAX_ZOOM = 19;

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView view;
	final List<Marker> markers = new ArrayList<Marker>();
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0);
	private LocationSource locationSource;
	private boolean myLocationEnabled;
	private int myLocationType = LOCATION_TYPE_LOCATE;
	Location myLocation;
	float myLocationRotateAngle;
	private OnCameraChangeListener cameraChangeListener;
	private OnMapClickListener mapClickListener;
	private OnMapLoadedListener mapLoadedListener;
	private OnMarkerClickListener markerClickListener;

	private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
		public void onLocationChanged(Location location) {
			// In locate mode the first fix brings the camera to it.
			if (myLocation == null && myLocationType == LOCATION_TYPE_LOCATE)
				setCamera(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom,
						camera.bearing), true);
			myLocation = location;
			view.invalidate();
		}
	};

	AMap(MapView view) {
		this.view = view;
	}

	public Marker addMarker(MarkerOptions options) {
		return new Marker(options, markers, view);
	}

	public void clear() {
		markers.clear();
		view.invalidate();
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void moveCamera(CameraUpdate update) {
		setCamera(update.apply(camera, view.getWidth(), view.getHeight()), true);
	}

	/** Moves at once: there are no frames to animate through here. */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	void setCamera(CameraPosition position, boolean finished) {
		camera = position;
		view.invalidate();
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(position);
			if (finished)
				cameraChangeListener.onCameraChangeFinish(position);
		}
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		if (locationSource == null)
			return;
		if (enabled)
			locationSource.activate(myLocationListener);
		else
			locationSource.deactivate();
	}

	public void setMyLocationType(int type) {
		myLocationType = type;
	}

	public void setMyLocationRotateAngle(float angle) {
		myLocationRotateAngle = angle;
		view.invalidate();
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		mapLoadedListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/** The map view has its size: the map is loaded and its camera settled. */
	void loaded() {
		if (mapLoadedListener != null)
			mapLoadedListener.onMapLoaded();
		if (cameraChangeListener != null)
			cameraChangeListener.onCameraChangeFinish(camera);
	}

	/** The map view is shown again: its own location restarts. */
	void resume() {
		if (myLocationEnabled && locationSource != null)
			locationSource.activate(myLocationListener);
	}

	void destroy() {
		if (myLocationEnabled && locationSource != null)
			locationSource.deactivate();
		markers.clear();
	}

	/** A tap: on the topmost visible marker within radius pixels, else on the map. */
	void tap(float x, float y, float radius) {
		Projection projection = projection();
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker marker = markers.get(i);
			float[] p = projection.toScreen(marker.getPosition());
			if (marker.isVisible() && Math.hypot(p[0] - x, p[1] - y) <= radius) {
				if (markerClickListener == null || !markerClickListener.onMarkerClick(marker))
					marker.showInfoWindow();
				return;
			}
		}
		if (mapClickListener != null)
			mapClickListener.onMapClick(fromScreen(x, y));
	}

	/** A drag by dx, dy pixels moves the camera the other way. */
	void pan(float dx, float dy, boolean finished) {
		float[] centre = { view.getWidth() / 2f - dx, view.getHeight() / 2f - dy };
		setCamera(new CameraPosition(fromScreen(centre[0], centre[1]), camera.zoom, camera.bearing), finished);
	}

	/** The camera's projection as it is now: one serves a frame or a tap. */
	Projection projection() {
		return new Projection();
	}

	/** Screen positions under the camera and view size as they were when it was made. */
	final class Projection {

		private final double scale = Math.pow(2, camera.zoom);
		private final double x = worldX(camera.target.longitude), y = worldY(camera.target.latitude);
		private final double halfWidth = view.getWidth() / 2.0, halfHeight = view.getHeight() / 2.0;

		float[] toScreen(LatLng point) {
			return new float[] { (float) ((worldX(point.longitude) - x) * scale + halfWidth),
					(float) ((worldY(point.latitude) - y) * scale + halfHeight) };
		}
	}

	LatLng fromScreen(float x, float y) {
		double scale = Math.pow(2, camera.zoom);
		return new LatLng(latitude(worldY(camera.target.latitude) + (y - view.getHeight() / 2.0) / scale),
				longitude(worldX(camera.target.longitude) + (x - view.getWidth() / 2.0) / scale));
	}

	// A world 256 pixels wide at zoom 0, as in web maps.
	static double worldX(double longitude) {
		return (longitude + 180) / 360 * 256;
	}

	static double worldY(double latitude) {
		double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
	}

	static double longitude(double worldX) {
		return worldX / 256 * 360 - 180;
	}

	static double latitude(double worldY) {
		return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY / 256))));
	}
}
