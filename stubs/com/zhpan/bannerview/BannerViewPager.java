// Stand-in for com.zhpan.bannerview.BannerViewPager 3.x (not served): a ViewPager2 showing the
// adapter's pages with a dot indicator, turning to the next page every interval ms (scrollDuration
// ms per turn, back to the first page after the last) until stopLoop, with the page margin, reveal
// width, page style and page transformers the app sets. Only the members the app calls.
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {
    private final ViewPager2 viewPager;
    private final LinearLayout indicator;
    private final CompositePageTransformer transformers = new CompositePageTransformer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private MarginPageTransformer marginTransformer;
    private ViewPager2.PageTransformer defaultTransformer;
    private int interval = 3000;
    private int scrollDuration = 500;
    private boolean looping;
    private boolean created;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (!looping || count < 2) {
                return;
            }
            // After the last page this stub jumps back to page 0 without animation, whereas the
            // library's loop keeps sliding forward onto the first page.
            int next = (viewPager.getCurrentItem() + 1) % count;
            if (next == 0) {
                viewPager.setCurrentItem(0, false);
            } else {
                turnTo(next);
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageTransformer(transformers);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.bottomMargin = dp(8);
        addView(indicator, params);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    indicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
                }
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicator.setVisibility(visibility);
        return this;
    }

    /** Stops the loop while the owner is paused and for good when it is destroyed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
                stopLoop();
            } else if (event == Lifecycle.Event.ON_RESUME && created && isAttachedToWindow()) {
                startLoop();
            }
        });
        return this;
    }

    public BannerViewPager<T> setPageMargin(int px) {
        if (marginTransformer != null) {
            transformers.removeTransformer(marginTransformer);
        }
        marginTransformer = new MarginPageTransformer(px);
        transformers.addTransformer(marginTransformer);
        return this;
    }

    public BannerViewPager<T> setInterval(int ms) {
        interval = ms;
        return this;
    }

    public BannerViewPager<T> setScrollDuration(int ms) {
        scrollDuration = ms;
        return this;
    }

    /** Shows revealWidth px of the neighbouring pages on each side. */
    public BannerViewPager<T> setRevealWidth(int px) {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setPadding(px, 0, px, 0);
        recyclerView.setClipToPadding(false);
        return this;
    }

    /** Style 0 is one plain page; any other style shrinks the side pages to pageScale. */
    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        removeDefaultPageTransformer();
        if (pageStyle != 0) {
            defaultTransformer = (page, position) -> {
                float scale = 1f - (1f - pageScale) * Math.min(1f, Math.abs(position));
                page.setScaleY(scale);
            };
            transformers.addTransformer(defaultTransformer);
        }
        return this;
    }

    public void removeDefaultPageTransformer() {
        if (defaultTransformer != null) {
            transformers.removeTransformer(defaultTransformer);
            defaultTransformer = null;
        }
    }

    public BannerViewPager<T> addPageTransformer(ViewPager2.PageTransformer transformer) {
        transformers.addTransformer(transformer);
        return this;
    }

    /** Shows the pages and starts the loop. */
    public void create(List<T> data) {
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        indicator.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View dot = new View(getContext());
            // Dots are plain white squares here; the library draws its own indicator, circles by
            // default.
            dot.setBackgroundColor(0xFFFFFFFF);
            dot.setAlpha(i == 0 ? 1f : 0.4f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        created = true;
        startLoop();
    }

    /**
     * Touches never pause the loop in this stub, unlike the library, which stops looping while the
     * banner is pressed and resumes on release.
     */
    public void startLoop() {
        stopLoop();
        looping = true;
        handler.postDelayed(loopRunnable, interval);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopRunnable);
    }

    /** Drags to the next page over scrollDuration ms. */
    private void turnTo(int next) {
        int distance = viewPager.getWidth() - viewPager.getChildAt(0).getPaddingLeft() - viewPager.getChildAt(0).getPaddingRight();
        if (distance <= 0 || viewPager.isFakeDragging() || !viewPager.beginFakeDrag()) {
            viewPager.setCurrentItem(next, true);
            return;
        }
        int[] done = {0};
        ValueAnimator animator = ValueAnimator.ofInt(0, distance);
        animator.addUpdateListener(a -> {
            int value = (int) a.getAnimatedValue();
            viewPager.fakeDragBy(-(value - done[0]));
            done[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                viewPager.endFakeDrag();
            }
        });
        animator.setDuration(scrollDuration);
        animator.start();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (created) {
            startLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
