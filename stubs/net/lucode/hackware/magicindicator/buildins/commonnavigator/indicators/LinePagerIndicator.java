// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a rounded line under the selected title
// that follows the pager while it scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
  public static final int MODE_MATCH_EDGE = 0;
  public static final int MODE_WRAP_CONTENT = 1;
  public static final int MODE_EXACTLY = 2;

  private int mMode = MODE_MATCH_EDGE;
  private float mLineHeight;
  private float mLineWidth;
  private float mRoundRadius;
  private final List<Integer> mColors = new ArrayList<>();
  private final List<PositionData> mPositionDataList = new ArrayList<>();
  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF mLineRect = new RectF();
  private int mPosition;
  private float mPositionOffset;

  public LinePagerIndicator(Context context) {
    super(context);
    mPaint.setStyle(Paint.Style.FILL);
    mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
  }

  public int getMode() {
    return mMode;
  }

  public void setMode(int mode) {
    if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
      throw new IllegalArgumentException("mode " + mode + " not supported.");
    }
    mMode = mode;
    invalidate();
  }

  public float getLineHeight() {
    return mLineHeight;
  }

  public void setLineHeight(float lineHeight) {
    mLineHeight = lineHeight;
    invalidate();
  }

  public float getLineWidth() {
    return mLineWidth;
  }

  public void setLineWidth(float lineWidth) {
    mLineWidth = lineWidth;
    invalidate();
  }

  public float getRoundRadius() {
    return mRoundRadius;
  }

  public void setRoundRadius(float roundRadius) {
    mRoundRadius = roundRadius;
    invalidate();
  }

  public void setColors(int... colors) {
    mColors.clear();
    for (int color : colors) {
      mColors.add(color);
    }
    invalidate();
  }

  private float lineLeft(PositionData data) {
    return mMode == MODE_EXACTLY ? data.horizontalCenter() - mLineWidth / 2 : data.mLeft;
  }

  private float lineRight(PositionData data) {
    return mMode == MODE_EXACTLY ? data.horizontalCenter() + mLineWidth / 2 : data.mRight;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (mPositionDataList.isEmpty()) {
      return;
    }
    int current = Math.min(Math.max(mPosition, 0), mPositionDataList.size() - 1);
    int next = Math.min(current + 1, mPositionDataList.size() - 1);
    PositionData from = mPositionDataList.get(current);
    PositionData to = mPositionDataList.get(next);
    float left = lineLeft(from) + (lineLeft(to) - lineLeft(from)) * mPositionOffset;
    float right = lineRight(from) + (lineRight(to) - lineRight(from)) * mPositionOffset;
    mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
    if (!mColors.isEmpty()) {
      mPaint.setColor(mColors.get(current % mColors.size()));
    }
    canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    mPosition = position;
    mPositionOffset = positionOffset;
    invalidate();
  }

  @Override
  public void onPageSelected(int position) {
    if (mPositionOffset == 0f) {
      mPosition = position;
      invalidate();
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPositionDataProvide(List<PositionData> dataList) {
    mPositionDataList.clear();
    mPositionDataList.addAll(dataList);
    invalidate();
  }
}
