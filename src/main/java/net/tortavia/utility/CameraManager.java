/*
 * Computes and caches a centered scan rectangle sized from the resolution holder's point, and
 * keeps the platform SDK level, parsed once when the class loads.
 */
package net.tortavia.utility;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

/**
 * 摄像机管理类
 */
public final class CameraManager {

  private static final String tag = CameraManager.class.getSimpleName();

  static final int SDK_INT;

  static {
    int sdkInt;
    try {
      // Build.VERSION.SDK is a string; if it cannot be parsed, the level falls back to 10000.
      sdkInt = Integer.parseInt(Build.VERSION.SDK);
    } catch (NumberFormatException nfe) {
      sdkInt = 10000;
    }
    SDK_INT = sdkInt;
  }


  private Camera camera;
  private Rect framingRect;
  private ResolutionHolder resolutionHolder;
  private static CameraManager instance;

  public static CameraManager getInstance() {
    return instance;
  }

  /**
   * 获得识别框(扫描框)的方法
   * 同时也会更新识别框的信息
   * @return 识别框的大小和边距
   */
  public Rect getFramingRect() {

      // Computed only on the first call made while a camera is open, then returned unchanged; with
      // no camera the method returns null and tries again on the next call.
      if (framingRect == null) {
        if (camera == null) {
          return null;
        }
        Point point = resolutionHolder.getPoint();
        // Each side is three quarters of the resolution, with width clamped to 240..480 and height
        // to 240..360. Example: point 1080x1920 gives width 810→480 and height 1440→360, offsets
        // 300 and 780, so Rect(300, 780, 780, 1140).
        int width = point.x * 3 / 4;

        if (width < 240) {
          width = 240;
        } else if (width > 480) {
          width = 480;
        }
        int height = point.y * 3 / 4;
        if (height < 240) {
          height = 240;
        } else if (height > 360) {
          height = 360;
        }
        int leftOffset = (point.x - width) / 2;
        int topOffset = (point.y - height) / 2;
        framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
        Log.d(tag, "Calculated framing rect: " + framingRect);
      }

    return framingRect;
  }



}
