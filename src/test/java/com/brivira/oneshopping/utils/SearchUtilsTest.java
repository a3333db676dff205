/*
 * One test drives SearchUtils through adding, repeating, overflowing and clearing keywords,
 * reading getHistorySearch after each step.
 */
package com.brivira.oneshopping.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The search history: newest first, a repeated keyword moved to the front, at most 10, cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchUtilsTest {

    @Test
    public void keepsTheLastTenKeywordsNewestFirst() {
        SearchUtils history = new SearchUtils();
        // An empty history gives null, not an empty list.
        assertNull(history.getHistorySearch());
        history.addRecord("苹果");
        history.addRecord("芒果");
        history.addRecord("苹果");
        assertEquals(Arrays.asList("苹果", "芒果"), history.getHistorySearch());
        // 2 kept keywords plus 9 new ones makes 11, one over the limit of 10, so the oldest is
        // dropped.
        for (int i = 1; i <= 9; i++) {
            history.addRecord("k" + i);
        }
        List<String> kept = history.getHistorySearch();
        assertEquals(10, kept.size());
        assertEquals("k9", kept.get(0));
        // the oldest, 芒果, has gone
        assertEquals("苹果", kept.get(9));
        history.clear();
        // Checked on a new instance, so clear empties what every SearchUtils reads.
        assertNull(new SearchUtils().getHistorySearch());
    }
}
