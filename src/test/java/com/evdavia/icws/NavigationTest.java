package com.evdavia.icws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NavigationTest extends AppHarness {

    @Test
    public void startsOnHomeWithTheDrawerClosed() {
        assertTrue(screen() instanceof HomeFragment);
        assertTrue(ParametersAndLogic.isHome);
        assertFalse(activity.mNavigationDrawerFragment.isDrawerOpen());
    }
}
