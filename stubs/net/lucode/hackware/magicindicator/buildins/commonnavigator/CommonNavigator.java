// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a row of the adapter's titles with its
// indicator drawn over them; page events select titles and move the indicator, title taps are the titles' own.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which holds the titles in a HorizontalScrollView, this is a plain
 * FrameLayout: titles wider than the view are cut off, not scrolled.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
  private LinearLayout mTitleContainer;
  private IPagerIndicator mIndicator;
  private CommonNavigatorAdapter mAdapter;
  private boolean mAdjustMode;
  private int mCurrentIndex;
  private final List<PositionData> mPositionDataList = new ArrayList<>();

  private final DataSetObserver mObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      init();
    }
  };

  public CommonNavigator(Context context) {
    super(context);
  }

  public boolean isAdjustMode() {
    return mAdjustMode;
  }

  public void setAdjustMode(boolean adjustMode) {
    mAdjustMode = adjustMode;
  }

  public CommonNavigatorAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Unlike the library, the previous adapter's observer is not unregistered, so its changes still
   * rebuild this navigator, and a null adapter throws here.
   */
  public void setAdapter(CommonNavigatorAdapter adapter) {
    mAdapter = adapter;
    adapter.registerDataSetObserver(mObserver);
    init();
  }

  public void notifyDataSetChanged() {
    mAdapter.notifyDataSetChanged();
  }

  private void init() {
    removeAllViews();
    mTitleContainer = null;
    mIndicator = null;
    mPositionDataList.clear();
    if (mAdapter == null) {
      return;
    }
    mTitleContainer = new LinearLayout(getContext());
    mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
    addView(mTitleContainer, new LayoutParams(mAdjustMode ? LayoutParams.MATCH_PARENT
        : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    int count = mAdapter.getCount();
    for (int i = 0; i < count; i++) {
      LinearLayout.LayoutParams lp = mAdjustMode
          ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
          : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
      mTitleContainer.addView((View) mAdapter.getTitleView(getContext(), i), lp);
    }
    mIndicator = mAdapter.getIndicator(getContext());
    if (mIndicator != null) {
      addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    if (mCurrentIndex >= count) {
      mCurrentIndex = Math.max(0, count - 1);
    }
    dispatchSelection();
    requestLayout();
  }

  private void dispatchSelection() {
    if (mTitleContainer == null) {
      return;
    }
    int count = mTitleContainer.getChildCount();
    for (int i = 0; i < count; i++) {
      IPagerTitleView child = (IPagerTitleView) mTitleContainer.getChildAt(i);
      if (i == mCurrentIndex) {
        child.onSelected(i, count);
      } else {
        child.onDeselected(i, count);
      }
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (mTitleContainer == null) {
      return;
    }
    mPositionDataList.clear();
    for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
      View child = mTitleContainer.getChildAt(i);
      PositionData data = new PositionData();
      data.mLeft = mTitleContainer.getLeft() + child.getLeft();
      data.mRight = mTitleContainer.getLeft() + child.getRight();
      mPositionDataList.add(data);
    }
    if (mIndicator != null) {
      mIndicator.onPositionDataProvide(mPositionDataList);
      mIndicator.onPageSelected(mCurrentIndex);
    }
  }

  @Override
  public void onAttachToMagicIndicator() {
    init();
  }

  /**
   * Only the indicator follows scrolling; the library also scrolls the title row and passes enter
   * and leave progress to the title views, which this IPagerTitleView cannot receive.
   */
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (mIndicator != null) {
      mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
  }

  @Override
  public void onPageSelected(int position) {
    mCurrentIndex = position;
    dispatchSelection();
    if (mIndicator != null) {
      mIndicator.onPageSelected(position);
    }
  }
}
