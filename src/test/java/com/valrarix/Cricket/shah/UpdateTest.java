/*
 * Checks that Update shows the AdMob banner named in .banner4 on the SERVER host and that its
 * Rateme button opens the .otherapp link.
 */
package com.valrarix.Cricket.shah;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import org.junit.Test;

public class UpdateTest extends AppTest {

    @Test
    public void showsItsBannerAndRates() throws Exception {
        write(SERVER, PACKAGE + ".banner4", "Admob,banner-unit");
        // Written before the screen opens, so the test passes whether the link is fetched at open
        // or on the tap.
        write(SERVER, PACKAGE + ".otherapp", "https://example.com/app");
        Update update = open(Update.class);
        ViewGroup container = update.findViewById(R.id.banner_container1);
        assertEquals("banner-unit", ((com.google.android.gms.ads.AdView) container.getChildAt(0)).getAdUnitId());

        Intent view = click(update, R.id.Rateme);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/app"), view.getData());
    }
}
