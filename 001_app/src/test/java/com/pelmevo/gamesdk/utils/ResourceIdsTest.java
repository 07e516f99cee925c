/*
 * Checks that ResourceIds looks up layout and view ids by name in the given context, matching the
 * constants in R, and returns 0 for a name with no such resource.
 */
package com.pelmevo.gamesdk.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.pelmevo.gamesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void resolvesNamesToTheGeneratedIds() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.layout.activity_jjyxtest, ResourceIds.getLayoutResId(context, "activity_jjyxtest"));
        assertEquals(R.id.tv_info, ResourceIds.getIdResId(context, "tv_info"));
        // Android never assigns 0 as a resource id, so callers can test the result against it.
        assertEquals(0, ResourceIds.getLayoutResId(context, "no_such_layout"));
    }
}
