package com.bralatec.baseui.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashSet;
import java.util.Set;

import f.j.a.f.a.TagAdapter;

/**
 * A FlowLayout of tags made by a tag adapter, each tag view in a small frame (so a tag view with
 * duplicateParentState follows it). Tapping a tag selects or deselects it (frame and tag view get
 * the selected state); at most maxSelectCount tags are selected (any number when it is not
 * positive), and with a maximum of 1 a tap on another tag moves the selection there. The select
 * listener hears the position of every tag whose selection changed.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(int position);
    }

    private TagAdapter<?> mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public TagAdapter<?> getAdapter() {
        return mTagAdapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this::changeAdapter);
        changeAdapter();
    }

    public int getMaxSelectCount() {
        return mSelectedMax;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public int getSelectViewSize() {
        return mSelectedView.size();
    }

    /** Deselects every tag; the listener hears the first position that was selected. */
    public void clearSelected() {
        if (mSelectedView.isEmpty()) {
            return;
        }
        int first = mSelectedView.iterator().next();
        for (int position : mSelectedView) {
            setChildSelected(position, false);
        }
        mSelectedView.clear();
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(first);
        }
    }

    private void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = makeView(mTagAdapter, i);
            FrameLayout tagContainer = new FrameLayout(getContext());
            if (tagView.getLayoutParams() != null) {
                tagContainer.setLayoutParams(tagView.getLayoutParams());
            }
            tagView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            tagView.setClickable(false);
            tagContainer.addView(tagView);
            addView(tagContainer);
            final int position = i;
            tagContainer.setOnClickListener(v -> doSelect(position));
            if (preChecked.contains(i)) {
                tagContainer.setSelected(true);
                mSelectedView.add(i);
            }
        }
    }

    private <T> View makeView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    private void doSelect(int position) {
        if (mSelectedView.contains(position)) {
            setChildSelected(position, false);
            mSelectedView.remove(position);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int previous = mSelectedView.iterator().next();
            setChildSelected(previous, false);
            mSelectedView.clear();
            setChildSelected(position, true);
            mSelectedView.add(position);
        } else {
            if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            setChildSelected(position, true);
            mSelectedView.add(position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(position);
        }
    }

    private void setChildSelected(int position, boolean selected) {
        View child = getChildAt(position);
        if (child != null) {
            child.setSelected(selected);
        }
    }
}
