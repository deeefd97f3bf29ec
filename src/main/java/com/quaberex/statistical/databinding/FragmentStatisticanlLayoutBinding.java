/*
 * Holds typed references to the statistics screen layout: a ConstraintLayout root plus twelve
 * child views, including a RecyclerView, a MagicIndicator and a ViewPager2. Both inflate overloads
 * build the hierarchy from R.layout.fragment_statisticanl_layout and then call bind, which can
 * also wrap a root that was inflated elsewhere. bind looks up each required child by id, and the
 * private constructor runs only once every lookup has succeeded, so a returned instance never
 * holds a null view. A missing child makes bind throw a NullPointerException that names the first
 * absent id.
 */
package com.quaberex.statistical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quaberex.statistical.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentStatisticanlLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView arearRecyclerView;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView imgDate;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind after every argument has been checked for null; it
   * only stores the references.
   */
  private FragmentStatisticanlLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView arearRecyclerView, @NonNull ImageView btnLeft,
      @NonNull ImageView imgDate, @NonNull RelativeLayout layoutHead, @NonNull View line1,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llTime,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView tvEndtime,
      @NonNull TextView tvStarttime, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.arearRecyclerView = arearRecyclerView;
    this.btnLeft = btnLeft;
    this.imgDate = imgDate;
    this.layoutHead = layoutHead;
    this.line1 = line1;
    this.llSearch = llSearch;
    this.llTime = llTime;
    this.magicIndicator = magicIndicator;
    this.tvEndtime = tvEndtime;
    this.tvStarttime = tvStarttime;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root stored at construction, which is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no layout params from a parent and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentStatisticanlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticanlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the inflater returns the layout's own root
    // rather than parent, while parent still supplies layout params; the root is added by hand
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_statisticanl_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout, but the root must be a ConstraintLayout or the
   * cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentStatisticanlLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each lookup sets id before it searches, and the first null result breaks out of this block,
    // so the code after it runs only on failure and reports exactly that id. Lookups run in a
    // fixed order, so if tv_title and view_pager were both absent, only tv_title would be named.
    missingId: {
      id = R.id.arear_recyclerView;
      // findViewById searches rootView and all its descendants, so a child may sit at any depth in
      // the layout.
      RecyclerView arearRecyclerView = rootView.findViewById(id);
      if (arearRecyclerView == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.img_date;
      ImageView imgDate = rootView.findViewById(id);
      if (imgDate == null) {
        break missingId;
      }

      id = R.id.layout_head;
      RelativeLayout layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_endtime;
      TextView tvEndtime = rootView.findViewById(id);
      if (tvEndtime == null) {
        break missingId;
      }

      id = R.id.tv_starttime;
      TextView tvStarttime = rootView.findViewById(id);
      if (tvStarttime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have returned a view.
      return new FragmentStatisticanlLayoutBinding((ConstraintLayout) rootView, arearRecyclerView,
          btnLeft, imgDate, layoutHead, line1, llSearch, llTime, magicIndicator, tvEndtime,
          tvStarttime, tvTitle, viewPager);
    }
    // getResourceName returns the full name, so a missing tv_title yields "Missing required view
    // with ID: <package>:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
