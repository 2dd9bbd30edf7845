/*
 * Binds the history fragment's recycler and empty-text views from its inflated view, and unbind
 * nulls them again. Each lookup throws if its id is missing under source or the view has another
 * type. A second unbind throws.
 */
package com.example.light_year.view.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    // Both views must be found under source, which is the view passed in by the fragment.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'recyclerView'", RecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.history_empty, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // target is nulled on the first call, so this check makes a repeat call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyText = null;
  }
}
