/*
 * Holds the calibration areas stored under the config key "MDVR-SAL" and converts between the four
 * screen points a user marks on the image and the area's corners in image pixels.
 * getCalibrationConfig loads the list, keeps it in originCalibrationAreas and posts it to
 * observers. setCalibrationConfig later writes changed areas back into that same list, saves it,
 * and posts the outcome to liveData_saveResult. parseToArea and parseToPoints scale in opposite
 * directions by picWidth/containerWidth, and parseToArea also sorts the points into corners by
 * angle. setCalibrationConfig and clearData work on the stored list, so a successful
 * getCalibrationConfig must come first.
 */
package com.prirotor.mdvr.direct.DotsCalibration;

import android.arch.lifecycle.MutableLiveData;
import android.graphics.PointF;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.socks.library.KLog;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.BaseViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DotsCalibrationViewModel extends BaseViewModel {

  private GeneralImpl mBiz;
  Gson gson;
  /**
   * This is the same list instance that getCalibrationConfig posts. setCalibrationConfig edits it
   * in place and sends all of it back.
   */
  List<CalibrationArea> originCalibrationAreas;

  public DotsCalibrationViewModel() {
    super();
    mBiz = GeneralImpl.getInstance();
    gson = new GsonBuilder()
        .excludeFieldsWithoutExposeAnnotation()
        .create();
    liveData_saveResult = new MutableLiveData<>();
  }

  MutableLiveData<List<CalibrationArea>> liveData_calibrationArea = new MutableLiveData<>();

  public MutableLiveData<List<CalibrationArea>> getLiveData_calibrationArea() {
    return liveData_calibrationArea;
  }

  MutableLiveData<Integer> liveData_saveResult;

  public MutableLiveData<Integer> getLiveData_saveResult() {
    return liveData_saveResult;
  }

  public void getCalibrationConfig() {
    // On failure the error goes to the shared handler and null is posted, so observers must treat
    // null as a failed load. originCalibrationAreas keeps its previous value in that case.
    getJavaListConfig(CalibrationArea.class, "MDVR-SAL", data -> {
      originCalibrationAreas = data;
      liveData_calibrationArea.postValue(data);
      return null;
    }, throwable -> {
      ExceptionHandler.INSTANCE.handle(throwable);
      liveData_calibrationArea.postValue(null);
      return null;
    }, false);
  }

  /**
   * A null or empty list sends nothing and posts no save result.
   */
  public void setCalibrationConfig(List<CalibrationArea> calibrationAreaList) {
    if (calibrationAreaList != null && calibrationAreaList.size() > 0) {
      for (int i = 0; i < calibrationAreaList.size(); i++) {
        CalibrationArea calibrationArea = calibrationAreaList.get(i);
        if (calibrationArea.isChanged()) {
          // Areas whose original index is -1 are skipped even when changed. Removing and then
          // adding at the same index replaces the element in place, so the list keeps its size and
          // order.
          if (calibrationArea.getIndexOfOriginArray() != -1) {
            calibrationArea.setEnable(1);
            originCalibrationAreas.remove(calibrationArea.getIndexOfOriginArray());
            originCalibrationAreas.add(calibrationArea.getIndexOfOriginArray(), calibrationArea);
          }
        }
      }
      // The whole stored list is sent, including unchanged areas. This step needs
      // originCalibrationAreas to be non-null.
      setConfig("MDVR-SAL", originCalibrationAreas, data -> {
        liveData_saveResult.postValue(data);
        return null;
      });
    }
  }

  public CalibrationArea parseToArea(List<PointF> pointFS, int picWidth, final int containerWidth) {
    CalibrationArea calibrationArea = new CalibrationArea();
    calibrationArea.setEnable(1);
    // If there are more or fewer than four points, the method returns an enabled area whose
    // corners this method never set.
    if (pointFS.size() != 4) {
      return calibrationArea;
    }
    PointF centerPoint = new PointF();
    float averageX = 0;
    float averageY = 0;
    for (PointF pointF : pointFS) {
      averageX += pointF.x;
      averageY += pointF.y;
    }
    averageX /= pointFS.size();
    averageY /= pointFS.size();

    centerPoint.x = averageX;
    centerPoint.y = averageY;

    // A centre with x or y exactly 0 is treated as no selection and returns the same unfilled
    // area.
    if (averageX == 0 || averageY == 0) {
      return calibrationArea;
    }
    List<PointF> dataList = new ArrayList<>();
    List<PointF> dataList2 = new ArrayList<>();

    KLog.e("ai", "point center point:" + centerPoint.x + " - " + centerPoint.y);
    //各点与中心点连线相对y轴正方向的夹角
    Map<Integer, PointF> degrees = new HashMap<>();

    //按夹角排序后取出左上点 右上点 左下点 右下点
    List<Integer> degreeList = new ArrayList<>();
    for (PointF pointF : pointFS) {
      // The reference point lies 100 below the centre on screen, where y grows downward, so angles
      // are measured from the downward direction.
      int tmpY = (int) centerPoint.y + 100;
      int degree = getDegree((int) centerPoint.x, (int) centerPoint.y, (int) centerPoint.x, tmpY, (int) pointF.x,
          (int) pointF.y);
      // Two points with the same whole-degree angle share one key. The later point replaces the
      // earlier one in the map, while both angles stay in degreeList.
      degrees.put(degree, pointF);
      degreeList.add(degree);
    }

    Collections.sort(degreeList);

    // Worked example with centre (100,100): (50,50) gives 135, (150,50) gives -135, (50,150) gives
    // 45 and (150,150) gives -45. Sorted as -135, -45, 45, 135, these become rightUp, rightDown,
    // leftDown and leftUp.
    PointF leftUp = degrees.get(degreeList.get(3));
    PointF rightUp = degrees.get(degreeList.get(0));
    PointF leftDown = degrees.get(degreeList.get(2));
    PointF rightDown = degrees.get(degreeList.get(1));

    // Screen coordinates are scaled back to image pixels, and both x and y use the width ratio.
    // With picWidth 1280 and containerWidth 640, a point at x 100.5 becomes 201.
    calibrationArea.setLeftUpX(getImageDimension(picWidth, containerWidth, leftUp.x));
    calibrationArea.setLeftUpY(getImageDimension(picWidth, containerWidth, leftUp.y));
    calibrationArea.setRightUpX(getImageDimension(picWidth, containerWidth, rightUp.x));
    calibrationArea.setRightUpY(getImageDimension(picWidth, containerWidth, rightUp.y));
    calibrationArea.setLeftDownX(getImageDimension(picWidth, containerWidth, leftDown.x));
    calibrationArea.setLeftDownY(getImageDimension(picWidth, containerWidth, leftDown.y));
    calibrationArea.setRightDownX(getImageDimension(picWidth, containerWidth, rightDown.x));
    calibrationArea.setRightDownY(getImageDimension(picWidth, containerWidth, rightDown.y));
    return calibrationArea;
  }

  // 通过点乘求向量 v1(中心点->第一点) 与 v2(中心点->第二点) 的夹角（角度），第二点在中心点右侧时取负值
  private int getDegree(long centerX, long centerY, long x, long y, long x2, long y2) {
    // Returns 0 to 180 whole degrees, negated when the second point is right of the centre. A
    // point exactly on the centre has zero length, which gives NaN from acos and then 0 after the
    // int cast.
    KLog.e("debug", "point DotsCalibrationViewModel.getDegree() called with: vertexPointX = ["
        + centerX
        + "], vertexPointY = ["
        + centerY
        + "], point0X = ["
        + x
        + "], point0Y = ["
        + y
        + "], point1X = ["
        + x2
        + "], point1Y = ["
        + y2
        + "]");
    //v1 v2 向量
    long v1x = x - centerX;
    long v2x = x2 - centerX;
    long v1y = y - centerY;
    long v2y = y2 - centerY;

    //点乘结果
    long v = v1x * v2x + v1y * v2y;

    KLog.e("ai", "point vector: " + v);

    // Product of the two vector lengths: dividing the dot product by it gives the cosine of the
    // angle between them.
    double sqrt = Math.sqrt((Math.abs(v1x * v1x) + Math.abs(v1y * v1y)) * ((Math.abs(v2x * v2x)) + Math.abs(v2y * v2y)));

    KLog.e("ai", "point sqrt: " + sqrt);
    KLog.e("ai", "point sqrt :" + Math.abs(v1x * v1x));
    KLog.e("ai", "point sqrt :" + Math.abs(v1y * v1y));
    KLog.e("ai", "point sqrt :" + Math.abs(v2x * v2x));
    KLog.e("ai", "point sqrt :" + Math.abs(v2y * v2y));
    KLog.e("ai", "point sqrt :"
        + (Math.abs(v1x * v1x) + Math.abs(v1y * v1y)) * ((Math.abs(v2x * v2x)) + Math.abs(v2y * v2y)));

    double cos = v / sqrt;

    double degree = Math.acos(cos); //弧度

    KLog.e("ai", "point radian 弧度 " + degree);

    //弧度换算成角度   180 / π = 57.2957
    double angle = 180 * degree / Math.PI;
    //取整数
    int value = (int) (angle);
    // The cast truncates toward zero, so 135.9 becomes 135 before the sign is applied. A point
    // with x equal to the centre keeps a positive angle.
    return value * (x2 > centerX ? -1 : 1);
  }

  /**
   * A null area is replaced by a new default one before converting.
   */
  public List<PointF> parseToPoints(CalibrationArea calibrationArea, int picWidth, int containerWidth) {
    if (calibrationArea == null) {
      calibrationArea = new CalibrationArea();
    }

    // 多于一个点为0时所有点都置为0
    int zeroPointCount = 0;
    if (calibrationArea.getLeftUpX() == 0 && calibrationArea.getLeftUpY() == 0) {
      zeroPointCount++;
    }
    if (calibrationArea.getRightUpX() == 0 && calibrationArea.getRightUpY() == 0) {
      zeroPointCount++;
    }
    if (calibrationArea.getLeftDownX() == 0 && calibrationArea.getLeftDownY() == 0) {
      zeroPointCount++;
    }
    if (calibrationArea.getRightDownX() == 0 && calibrationArea.getRightDownY() == 0) {
      zeroPointCount++;
    }
    if (zeroPointCount > 1) {
      calibrationArea.setLeftUpX(0);
      calibrationArea.setLeftUpY(0);
      calibrationArea.setRightUpX(0);
      calibrationArea.setRightUpY(0);
      calibrationArea.setLeftDownX(0);
      calibrationArea.setLeftDownY(0);
      calibrationArea.setRightDownX(0);
      calibrationArea.setRightDownY(0);
    }
    KLog.e("ai", "area ：" + calibrationArea.toString());
    List<PointF> pointFS = new ArrayList<>();
    PointF leftUp = new PointF(getDrawDimension(picWidth, containerWidth, calibrationArea.getLeftUpX()),
        getDrawDimension(picWidth, containerWidth, calibrationArea.getLeftUpY()));
    PointF leftDown = new PointF(getDrawDimension(picWidth, containerWidth, calibrationArea.getLeftDownX()),
        getDrawDimension(picWidth, containerWidth, calibrationArea.getLeftDownY()));
    PointF rightDown = new PointF(getDrawDimension(picWidth, containerWidth, calibrationArea.getRightDownX()),
        getDrawDimension(picWidth, containerWidth, calibrationArea.getRightDownY()));
    PointF rightUp = new PointF(getDrawDimension(picWidth, containerWidth, calibrationArea.getRightUpX()),
        getDrawDimension(picWidth, containerWidth, calibrationArea.getRightUpY()));
    // Points are returned as leftUp, leftDown, rightDown, rightUp, walking around the corners in
    // turn.
    pointFS.add(leftUp);
    pointFS.add(leftDown);
    pointFS.add(rightDown);
    pointFS.add(rightUp);
    return pointFS;
  }

  /**
   * Keeps the list's size but replaces every stored area with a new one, and appends each index
   * from 0 to size-1 to the caller's list; with 7 stored areas, indices 0 through 6 are added.
   */
  public void clearData(List<Integer> noneUseageOriginIndex) {
    int originIndex = originCalibrationAreas.size();
    originCalibrationAreas.clear();
    for (int i = 0; i < originIndex; i++) {
      originCalibrationAreas.add(new CalibrationArea());
      noneUseageOriginIndex.add(i);
    }
  }

  /**
   * Image pixel to screen coordinate, the reverse of getImageDimension: 201 with picW 1280 and
   * containerW 640 gives 100.5. Because the division is in float, a picW of 0 yields Infinity or
   * NaN instead of throwing.
   */
  private float getDrawDimension(int picW, int containerW, int calibrationAreaPoint) {
    return (1.0f * containerW * calibrationAreaPoint) / picW;
  }

  /**
   * Screen coordinate to image pixel, truncated toward zero by the int cast.
   */
  private int getImageDimension(int picW, int containerW, float pointF) {
    return (int) (1.0f * picW * pointF / containerW);
  }
}
