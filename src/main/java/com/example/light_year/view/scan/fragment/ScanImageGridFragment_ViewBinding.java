/*
 * Binds the grid fragment's recycler view from its layout and clears it again on unbind. A binding
 * can be unbound only once.
 */
package com.example.light_year.view.scan.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class ScanImageGridFragment_ViewBinding implements Unbinder {
  private ScanImageGridFragment target;

  public ScanImageGridFragment_ViewBinding(ScanImageGridFragment target, View source) {
    this.target = target;

    // Looks up the view with id scan_recycler and casts it to RecyclerView, failing with the field
    // name in the message when it is missing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.scan_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScanImageGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a second unbind hits the check above.
    this.target = null;

    target.recyclerView = null;
  }
}
