package com.bralatec.baseui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bralatec.baseui.viewmodel.BaseUcViewModel;
import com.bralatec.baseui.viewmodel.ViewModelClassKt;
import com.bralatec.baseui.viewmodel.ViewState;
import com.bralatec.baseui.widget.CommonEmptyView;
import com.quaberex.representative.R;

/**
 * Fragment over a view model of its type argument. Its view is {@link #getLayoutView} with the
 * base's own empty view and progress indicator over it. Once the view exists, initView(view) then
 * initData() run and the view model's stateLiveData is observed ({@link #onNewState}: progress
 * while loading, its text as a toast). initImmersionBar() runs on every resume.
 */
public abstract class QMBaseVmFragment<VM extends BaseUcViewModel> extends Fragment {

    protected VM mViewModel;

    private CommonEmptyView mOwnEmptyView;
    private View mProgressView;

    public VM getMViewModel() {
        return mViewModel;
    }

    @Nullable
    public abstract View getLayoutView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initData();

    public void initView(@Nullable View view) {
    }

    public void initImmersionBar() {
    }

    /** The view shown by showEmptyView; by default one of the base's own over the content. */
    @Nullable
    public View getEmptyView() {
        return mOwnEmptyView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(ViewModelClassKt.<VM>viewModelClassOf(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.qm_base_fragment, container, false);
        mOwnEmptyView = root.findViewById(R.id.qm_empty_view);
        mProgressView = root.findViewById(R.id.qm_progress);
        View content = getLayoutView(inflater, container);
        if (content != null) {
            root.addView(content, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        mViewModel.getStateLiveData().observe(getViewLifecycleOwner(), this::onNewState);
    }

    @Override
    public void onResume() {
        super.onResume();
        initImmersionBar();
    }

    public void showEmptyView(String text, int iconRes) {
        View emptyView = getEmptyView();
        if (emptyView == null) {
            return;
        }
        CommonEmptyView.fill(emptyView, text, iconRes);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        View emptyView = getEmptyView();
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void onNewState(@NonNull ViewState state) {
        if (mProgressView != null) {
            mProgressView.setVisibility(state.getShowProgress() ? View.VISIBLE : View.GONE);
        }
        String text = state.getToastText();
        if (text != null && getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
