/*
 * Binds eleven views of a details layout to typed fields under a LinearLayout root: a
 * RecyclerView, a MagicIndicator tab strip, a ViewPager2, and text, image and row views. Callers
 * either use inflate, which inflates the layout and passes the root on to bind, or call bind on a
 * root they already have. bind looks up each id once, in the order the fields are declared. It
 * returns a binding only if every lookup finds a view; otherwise it throws with the name of the
 * first missing id.
 */
package com.quaberex.statistical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quaberex.statistical.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of fragment_statisticanl_details_layout that RepresentativeDetailsFragment uses:
 * the org chips, back, the statistics entry, the date arrow, the date row, the tab titles, the end
 * and start dates, name and phone, the pages.
 */
public final class FragmentStatisticanlDetailsLayoutBinding implements ViewBinding {
  /**
   * This is the view bind was given, cast to LinearLayout, and getRoot returns it. A root of any
   * other type makes bind throw a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView arearRecyclerView;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final TextView btnStatistics;

  @NonNull
  public final ImageView imgDate;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, so all eleven views are known to be non-null whenever a binding exists.
   */
  private FragmentStatisticanlDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView arearRecyclerView, @NonNull ImageView btnLeft,
      @NonNull TextView btnStatistics, @NonNull ImageView imgDate, @NonNull LinearLayout llTime,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView tvEndtime, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvStarttime, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.arearRecyclerView = arearRecyclerView;
    this.btnLeft = btnLeft;
    this.btnStatistics = btnStatistics;
    this.imgDate = imgDate;
    this.llTime = llTime;
    this.magicIndicator = magicIndicator;
    this.tvEndtime = tvEndtime;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvStarttime = tvStarttime;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticanlDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The root then has no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticanlDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's own root; the parent, if given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_statisticanl_details_layout, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after addView means the lookups run on the same root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticanlDetailsLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. If tv_name is missing, id holds R.id.tv_name and the break
    // skips the constructor, so tv_phone, tv_starttime and view_pager are never looked up.
    missingId: {
      id = R.id.arear_recyclerView;
      RecyclerView arearRecyclerView = rootView.findViewById(id);
      if (arearRecyclerView == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_statistics;
      TextView btnStatistics = rootView.findViewById(id);
      if (btnStatistics == null) {
        break missingId;
      }

      id = R.id.img_date;
      ImageView imgDate = rootView.findViewById(id);
      if (imgDate == null) {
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

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_starttime;
      TextView tvStarttime = rootView.findViewById(id);
      if (tvStarttime == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded, so a missing view is reported
      // before a wrong root type.
      return new FragmentStatisticanlDetailsLayoutBinding((LinearLayout) rootView,
          arearRecyclerView, btnLeft, btnStatistics, imgDate, llTime, magicIndicator, tvEndtime,
          tvName, tvPhone, tvStarttime, viewPager);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
