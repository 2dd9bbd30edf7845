// Stand-in for cn.mtjsoft.www.gridviewpager_recycleview.GridViewPager (GridViewPager library, not
// served): dataAllCount icon-and-title cells, 2 rows of 4 per page, paged sideways with a dot
// indicator; the loader fills each cell's ImageView and TextView by position and a tap reports the
// cell's position. Only the members the app calls.
package cn.mtjsoft.www.gridviewpager_recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class GridViewPager extends FrameLayout {
    /**
     * Rows and columns are fixed at 2 by 4 in this stub, while the library lets both counts be set
     * by the app.
     */
    private static final int ROW_COUNT = 2;
    private static final int COLUMN_COUNT = 4;
    private static final int INDICATOR_HEIGHT_DP = 16;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<View> pages = new ArrayList<>();
    private int pagerMarginTop;
    private int imageWidth = 50;
    private int imageHeight = 50;
    private int dataAllCount;
    private ImageTextLoaderInterface imageTextLoader;
    private GridItemClickListener gridItemClickListener;

    public interface ImageTextLoaderInterface {
        void displayImageText(ImageView imageView, TextView textView, int position);
    }

    public interface GridItemClickListener {
        void click(int position);
    }

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, dp(INDICATOR_HEIGHT_DP), Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    /** Gap above the cells, in dp. */
    public GridViewPager setPagerMarginTop(int dp) {
        pagerMarginTop = dp;
        return this;
    }

    /** Icon height, in dp. */
    public GridViewPager setImageHeight(int dp) {
        imageHeight = dp;
        return this;
    }

    /** Icon width, in dp. */
    public GridViewPager setImageWidth(int dp) {
        imageWidth = dp;
        return this;
    }

    public GridViewPager setDataAllCount(int count) {
        dataAllCount = count;
        return this;
    }

    public GridViewPager setImageTextLoaderInterface(ImageTextLoaderInterface loader) {
        imageTextLoader = loader;
        return this;
    }

    public GridViewPager setGridItemClickListener(GridItemClickListener listener) {
        gridItemClickListener = listener;
        return this;
    }

    /** Builds the pages; every page is kept alive. */
    public void show() {
        pages.clear();
        int perPage = ROW_COUNT * COLUMN_COUNT;
        int pageCount = (dataAllCount + perPage - 1) / perPage;
        for (int p = 0; p < pageCount; p++) {
            pages.add(buildPage(p * perPage, Math.min(dataAllCount, (p + 1) * perPage)));
        }
        viewPager.setOffscreenPageLimit(Math.max(1, pageCount));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        indicator.setVisibility(pageCount > 1 ? VISIBLE : GONE);
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            dot.setBackgroundColor(0xFFFF6A3D);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        showIndicator(0);
        requestLayout();
    }

    private View buildPage(int from, int to) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(0, dp(pagerMarginTop), 0, 0);
        for (int row = 0; row < ROW_COUNT; row++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < COLUMN_COUNT; column++) {
                int position = from + row * COLUMN_COUNT + column;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                line.addView(position < to ? buildCell(position) : new View(getContext()), params);
            }
            page.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return page;
    }

    private View buildCell(int position) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, dp(5), 0, dp(10));
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cell.addView(imageView, new LinearLayout.LayoutParams(dp(imageWidth), dp(imageHeight)));
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(0xFF333333);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(5);
        cell.addView(textView, textParams);
        if (imageTextLoader != null) {
            imageTextLoader.displayImageText(imageView, textView, position);
        }
        cell.setOnClickListener(v -> {
            if (gridItemClickListener != null) {
                gridItemClickListener.click(position);
            }
        });
        return cell;
    }

    private void showIndicator(int current) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setAlpha(i == current ? 1f : 0.3f);
        }
    }

    /** Without an exact height the pager is as tall as its tallest page plus the indicator. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && !pages.isEmpty()) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int pageHeight = 0;
            for (View page : pages) {
                page.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                pageHeight = Math.max(pageHeight, page.getMeasuredHeight());
            }
            int height = pageHeight + dp(INDICATOR_HEIGHT_DP) + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
