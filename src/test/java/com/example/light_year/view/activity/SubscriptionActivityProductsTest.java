/*
 * Drives the subscription page with a product list placed in Constant.meList before launch. The
 * test expects both products listed in order with name and price, and the first row selected at
 * start. A tap must move the selection, and the bottom button must place an order for the tapped
 * product. The order is checked in two places: the "productId" preference and the fake WeChat
 * server held by TestMyApp.
 */
package com.example.light_year.view.activity;

import static com.example.light_year.view.activity.MediaStoreFake.await;
import static org.junit.Assert.*;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.light_year.R;
import com.example.light_year.apps.TestMyApp;
import com.example.light_year.constans.Constant;
import com.example.light_year.model.bean.SubscriptionStyleBuyBean;
import com.example.light_year.utils.RXSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class SubscriptionActivityProductsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static SubscriptionStyleBuyBean.Result product(String name, float price) {
        SubscriptionStyleBuyBean.Result result = new SubscriptionStyleBuyBean.Result();
        result.name = name;
        result.price = price;
        // The id is the name with a fixed prefix, so the Month product's id is
        // com.example.light_year.Month, the value awaited in the preference at the end.
        result.productId = "com.example.light_year." + name;
        return result;
    }

    @Test
    public void listsProductsFirstSelectedAndTappedOneIsBought() throws Exception {
        // Static state read by the page, so it is filled before the activity is built; Year comes
        // first and is expected to be the selected row.
        Constant.meList = new SubscriptionStyleBuyBean();
        Constant.meList.result = new ArrayList<>();
        Constant.meList.result.add(product("Year", 148));
        Constant.meList.result.add(product("Month", 9.9f));
        RXSPTool.putString(app, "token", "token-products");
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.commodityRecycler);
        // Rows are attached after layout work on the looper, so the test polls until both are
        // children before reading them.
        await(() -> list.getChildCount() == 2);
        assertEquals("Month", ((TextView) list.getChildAt(1).findViewById(R.id.tvCommodityName)).getText().toString());
        // A float price of 9.9 must be shown as "¥9.9", with no trailing zeros.
        assertEquals("¥9.9", ((TextView) list.getChildAt(1).findViewById(R.id.tvCommodityPrice)).getText().toString());
        assertTrue(list.getChildAt(0).isSelected());
        assertFalse(list.getChildAt(1).isSelected());

        list.getChildAt(1).performClick();
        // Selection changes are awaited rather than read at once; the tapped row must become
        // selected and the old one cleared.
        await(() -> list.getChildAt(1).isSelected() && !list.getChildAt(0).isSelected());

        activity.findViewById(R.id.subscription_bottom_btn).performClick();
        await(() -> "com.example.light_year.Month".equals(RXSPTool.getString(app, "productId")));
        // 9.9 yuan reaches the WeChat fake as 990, i.e. in fen; containsValue looks for it among
        // the recorded orders.
        assertTrue(TestMyApp.server.weChat.orders.containsValue(990));
    }
}
