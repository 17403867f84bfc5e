/*
 * Stand-in for the AMap map SDK's map view (com.amap.api.maps). The real map needs its native
 * renderer, which can't run here, so the whole map SDK is replaced: a FrameLayout holding an
 * AMap, drawing its markers (their icons), the open info window and the own location on a plain
 * ground, and passing taps and drags to the map. The camera is kept across saved state.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {

	private static final String CAMERA_KEY = "com.amap.api.maps.camera";
	private final AMap map;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final SparseArray<Bitmap> icons = new SparseArray<Bitmap>();
	private final float density;
	private final int touchSlop;
	private boolean loaded;
	private boolean dragging;
	private float downX, downY, lastX, lastY;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		density = context.getResources().getDisplayMetrics().density;
		paint.setTextSize(14 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		map = new AMap(this);
	}

	public AMap getMap() {
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
		double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(CAMERA_KEY);
		if (camera != null)
			map.setCamera(new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2], (float) camera[3]), true);
	}

	public void onSaveInstanceState(Bundle outState) {
		CameraPosition camera = map.getCameraPosition();
		outState.putDoubleArray(CAMERA_KEY,
				new double[] { camera.target.latitude, camera.target.longitude, camera.zoom, camera.bearing });
	}

	public void onResume() {
		map.resume();
	}

	/** Nothing runs between frames here, so there is nothing to pause. */
	public void onPause() {
	}

	public void onDestroy() {
		map.destroy();
		icons.clear();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!loaded && w > 0 && h > 0) {
			loaded = true;
			post(new Runnable() {
				public void run() {
					map.loaded();
				}
			});
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			dragging |= Math.hypot(x - downX, y - downY) > touchSlop;
			if (dragging)
				map.pan(x - lastX, y - lastY, false);
			lastX = x;
			lastY = y;
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging)
				map.pan(x - lastX, y - lastY, true);
			else
				map.tap(x, y, 24 * density);
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xfff2efe9);
		AMap.Projection projection = map.projection();
		Marker open = null;
		for (Marker marker : map.markers) {
			if (!marker.isVisible())
				continue;
			float[] p = projection.toScreen(marker.getPosition());
			Bitmap icon = icon(marker.getIcon());
			if (icon != null) {
				canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), null);
			} else {
				// A marker with no icon is drawn as a plain orange dot here, whereas the AMap SDK
				// shows its own default marker image.
				paint.setColor(0xffff8800);
				canvas.drawCircle(p[0], p[1], 8 * density, paint);
			}
			if (marker.isInfoWindowShown())
				open = marker;
		}
		if (map.myLocation != null) {
			float[] p = projection.toScreen(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
			double angle = Math.toRadians(map.myLocationRotateAngle);
			paint.setColor(0xff2a7fff);
			paint.setStrokeWidth(3 * density);
			canvas.drawCircle(p[0], p[1], 6 * density, paint);
			canvas.drawLine(p[0], p[1], p[0] + (float) Math.sin(angle) * 16 * density,
					p[1] - (float) Math.cos(angle) * 16 * density, paint);
		}
		if (open != null) {
			String title = open.getTitle() == null ? "" : open.getTitle();
			String text = open.getSnippet() == null ? title : title + "\n" + open.getSnippet();
			String[] lines = text.split("\n");
			float[] p = projection.toScreen(open.getPosition());
			float width = 0, line = 18 * density, pad = 6 * density;
			for (String l : lines)
				width = Math.max(width, paint.measureText(l));
			float top = p[1] - 40 * density - lines.length * line;
			paint.setColor(Color.WHITE);
			canvas.drawRect(p[0] - width / 2 - pad, top - pad, p[0] + width / 2 + pad, top + lines.length * line + pad, paint);
			paint.setColor(Color.DKGRAY);
			for (int i = 0; i < lines.length; i++)
				canvas.drawText(lines[i], p[0] - width / 2, top + (i + 0.8f) * line, paint);
		}
	}

	private Bitmap icon(BitmapDescriptor descriptor) {
		if (descriptor == null)
			return null;
		Bitmap icon = icons.get(descriptor.getResourceId());
		if (icon == null) {
			icon = BitmapFactory.decodeResource(getResources(), descriptor.getResourceId());
			icons.put(descriptor.getResourceId(), icon);
		}
		return icon;
	}
}
