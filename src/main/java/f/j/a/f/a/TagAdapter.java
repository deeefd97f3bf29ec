/*
 * Holds the tag data and a set of preselected positions, and subclasses build each tag's view in
 * getView. setSelectedList notifies the single registered listener, but setmTagDatas does not, so
 * a caller that swaps the list must call notifyDataChanged itself.
 */
package f.j.a.f.a;

import android.view.View;

import com.bralatec.baseui.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tag adapter of TagFlowLayout. It keeps the list it is given (later changes to that list show
 * after notifyDataChanged) and the positions to show as selected when the tags are built.
 */
public abstract class TagAdapter<T> {

    public interface OnDataChangedListener {
        void onChanged();
    }

    private List<T> mTagDatas = new ArrayList<>();
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter() {
    }

    public void setmTagDatas(List<T> datas) {
        // A null list makes getCount return 0.
        mTagDatas = datas;
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        // Only one listener is kept: setting another replaces it, and null stops notifications.
        mOnDataChangedListener = listener;
    }

    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        // Duplicates collapse in the set, so 2, 2, 5 becomes {2, 5}.
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    public Set<Integer> getPreCheckedList() {
        // Returns the live set, so changes made by a caller alter the adapter's selection without
        // any notification.
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
