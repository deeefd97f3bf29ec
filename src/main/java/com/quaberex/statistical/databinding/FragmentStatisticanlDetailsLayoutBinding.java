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
 * Holds the views of fragment_statisticanl_details_layout under the letters
 * RepresentativeDetailsFragment uses: b the org chips, c back, f the statistics entry, g the date
 * arrow, j the date row, k the tab titles, l and o the end and start dates, m and n name and
 * phone, q the pages.
 */
public final class FragmentStatisticanlDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView f;

  @NonNull
  public final ImageView g;

  @NonNull
  public final LinearLayout j;

  @NonNull
  public final MagicIndicator k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final ViewPager2 q;

  private FragmentStatisticanlDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView b, @NonNull ImageView c, @NonNull TextView f, @NonNull ImageView g,
      @NonNull LinearLayout j, @NonNull MagicIndicator k, @NonNull TextView l, @NonNull TextView m,
      @NonNull TextView n, @NonNull TextView o, @NonNull ViewPager2 q) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.f = f;
    this.g = g;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.q = q;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticanlDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticanlDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's own root; the parent, if given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_statisticanl_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticanlDetailsLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arear_recyclerView;
      RecyclerView b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageView c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.btn_statistics;
      TextView f = rootView.findViewById(id);
      if (f == null) {
        break missingId;
      }

      id = R.id.img_date;
      ImageView g = rootView.findViewById(id);
      if (g == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout j = rootView.findViewById(id);
      if (j == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator k = rootView.findViewById(id);
      if (k == null) {
        break missingId;
      }

      id = R.id.tv_endtime;
      TextView l = rootView.findViewById(id);
      if (l == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView m = rootView.findViewById(id);
      if (m == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView n = rootView.findViewById(id);
      if (n == null) {
        break missingId;
      }

      id = R.id.tv_starttime;
      TextView o = rootView.findViewById(id);
      if (o == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 q = rootView.findViewById(id);
      if (q == null) {
        break missingId;
      }

      return new FragmentStatisticanlDetailsLayoutBinding((LinearLayout) rootView, b, c, f, g, j, k,
          l, m, n, o, q);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
