package com.norbeno.kk.my.wowprime;

import static org.junit.Assert.assertEquals;

import android.widget.TabWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FragmentTabsTest {

    @Test
    public void startShowsFourteenEvenTabsAndTheFirstBrandsStores() {
        FragmentTabs tabs = Robolectric.buildActivity(FragmentTabs.class).setup().get();

        assertEquals(Arrays.asList("王品", "西堤牛排", "陶板屋", "原燒", "聚", "藝奇", "夏慕尼", "品田牧場",
                "石二鍋", "舒果", "Hot7", "ita 義塔", "地圖呈現", "我的最愛"), Start.tabLabels(tabs));
        TabWidget widget = (TabWidget) tabs.findViewById(android.R.id.tabs);
        int even = tabs.getResources().getDisplayMetrics().widthPixels / 14;
        for (int i = 0; i < 14; i++)
            assertEquals(even, widget.getChildTabViewAt(i).getMinimumWidth());
        assertEquals(Arrays.asList(
                "王品 台北中山店, 台北市中山區南京東路二段1號, Tel:02-2500-0001(請注意區碼)",
                "王品 台中公益店, 台中市西區公益路100號, Tel:04-2320-0002(請注意區碼)"), Start.rows(tabs));
    }
}
