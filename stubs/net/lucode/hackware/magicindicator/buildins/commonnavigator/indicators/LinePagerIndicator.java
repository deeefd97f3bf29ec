// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a rounded line of fixed width centred
// under the selected title (MODE_EXACTLY, the only mode served) that follows the pager while it scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
  public static final int MODE_EXACTLY = 2;

  /**
   * The library defaults to MODE_MATCH_EDGE; here the default is MODE_EXACTLY.
   */
  private int mMode = MODE_EXACTLY;
  private float mLineHeight;
  private float mLineWidth;
  private float mRoundRadius;
  private int[] mColors = {};
  private final List<PositionData> mPositionDataList = new ArrayList<>();
  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int mPosition;
  private float mPositionOffset;

  public LinePagerIndicator(Context context) {
    super(context);
    mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
  }

  public int getMode() {
    return mMode;
  }

  /**
   * Any value is stored and onDraw ignores it; the library throws IllegalArgumentException for a
   * value other than its three modes.
   */
  public void setMode(int mode) {
    mMode = mode;
  }

  public float getLineHeight() {
    return mLineHeight;
  }

  public void setLineHeight(float lineHeight) {
    mLineHeight = lineHeight;
  }

  public float getLineWidth() {
    return mLineWidth;
  }

  public void setLineWidth(float lineWidth) {
    mLineWidth = lineWidth;
  }

  public float getRoundRadius() {
    return mRoundRadius;
  }

  public void setRoundRadius(float roundRadius) {
    mRoundRadius = roundRadius;
  }

  public void setColors(int... colors) {
    mColors = colors;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (mPositionDataList.isEmpty()) {
      return;
    }
    int current = Math.min(Math.max(mPosition, 0), mPositionDataList.size() - 1);
    int next = Math.min(current + 1, mPositionDataList.size() - 1);
    float from = mPositionDataList.get(current).horizontalCenter();
    float center = from + (mPositionDataList.get(next).horizontalCenter() - from) * mPositionOffset;
    if (mColors.length > 0) {
      // The colour jumps at each page; the library blends the current and next page's colours by
      // positionOffset.
      mPaint.setColor(mColors[current % mColors.length]);
    }
    canvas.drawRoundRect(center - mLineWidth / 2, getHeight() - mLineHeight, center + mLineWidth / 2, getHeight(),
        mRoundRadius, mRoundRadius, mPaint);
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
  public void onPositionDataProvide(List<PositionData> dataList) {
    mPositionDataList.clear();
    mPositionDataList.addAll(dataList);
    invalidate();
  }
}
