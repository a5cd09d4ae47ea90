/*
 * Inflates the fragment_99_search_news_list layout and holds its LinearLayout root plus six
 * children in final fields: a search EditText, two RecyclerViews, two SwipeRefreshLayouts and a
 * TextView. Both inflate overloads funnel into bind, which looks up every child by id in a fixed
 * order. bind stops at the first view it cannot find, so an instance only ever exists with all six
 * fields set.
 */
package com.pelromex.ftvnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelromex.ftvnews.R;

public final class Fragment99SearchNewsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up under its own id, separate from recyclerView, so the two lists can be driven
   * independently.
   */
  @NonNull
  public final RecyclerView recyclerViewKeywords;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Paired with recyclerViewKeywords in the same way swipeRefreshLayout is paired with
   * recyclerView; each has its own id in the layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutKeywords;

  @NonNull
  public final TextView textView;

  private Fragment99SearchNewsListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextSearch, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewKeywords,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutKeywords, @NonNull TextView textView) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.recyclerView = recyclerView;
    this.recyclerViewKeywords = recyclerViewKeywords;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swipeRefreshLayoutKeywords = swipeRefreshLayoutKeywords;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fragment99SearchNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment99SearchNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed through; attaching happens in the next step so
    // that bind always receives the inflated root itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_99_search_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment99SearchNewsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the fields are declared and stop at the first miss. For example, if
    // both recyclerView_keywords and textView were absent, id would still hold
    // R.id.recyclerView_keywords at the break, so only that name is reported.
    missingId: {
      id = R.id.editText_search;
      // findChildViewById returns the requested type, so a view with this id but of a type other
      // than EditText throws ClassCastException on assignment instead of returning null.
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_keywords;
      RecyclerView recyclerViewKeywords = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewKeywords == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout_keywords;
      SwipeRefreshLayout swipeRefreshLayoutKeywords = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutKeywords == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new Fragment99SearchNewsListBinding((LinearLayout) rootView, editTextSearch,
          recyclerView, recyclerViewKeywords, swipeRefreshLayout, swipeRefreshLayoutKeywords,
          textView);
    }
    // Reached only through a break, so no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
