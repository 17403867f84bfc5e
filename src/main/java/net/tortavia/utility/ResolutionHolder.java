/*
 * Holds the camera resolution as a Point, which getPoint returns for sizing the scan rectangle.
 */
package net.tortavia.utility;

import android.graphics.Point;

import java.util.regex.Pattern;

/**
 * 持有相机分辨率的类
 */
final class ResolutionHolder  {


  private static final String tag = ResolutionHolder.class.getSimpleName();
  private static final Pattern commaPattern = Pattern.compile(",");


  private Point point;


  Point getPoint() {
    return point;
  }



}
