/*
 * Connects ZQWebViewActivity's annotated fields and its click handler to views, and undoes that in
 * unbind. The one-argument constructor searches the window's decor view. Each findRequired call
 * throws if the id is missing or has the wrong type, so the layout must contain web_view, title_tv
 * and return_img.
 */
package com.example.light_year.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class ZQWebViewActivity_ViewBinding implements Unbinder {
  private ZQWebViewActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View returnImgView;

  public ZQWebViewActivity_ViewBinding(ZQWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZQWebViewActivity_ViewBinding(final ZQWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_img, "method 'OnClick'");
    returnImgView = view;
    // A debouncing listener drops rapid repeat clicks before forwarding to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ZQWebViewActivity target = this.target;
    // unbind may run once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.textView = null;

    returnImgView.setOnClickListener(null);
    returnImgView = null;
  }
}
