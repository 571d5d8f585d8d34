/*
 * Checks that the invite screen shows the referral code, and that its invite button sends a
 * plain-text share inside a chooser whose message names the app and gives the download link with
 * the code appended.
 */
package com.selnerel.FantasySports11.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selnerel.FantasySports11.AppTest;
import com.selnerel.FantasySports11.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InviteTest extends AppTest {

    @Test
    public void inviteSharesTheReferralCodeAndDownloadLink() {
        // as the "invite" banner of SlideBannerAdapter opens it
        InviteFriendActivity screen = Robolectric.buildActivity(InviteFriendActivity.class,
                new Intent(context(), InviteFriendActivity.class)).setup().get();
        assertEquals("REF7", ((TextView) screen.findViewById(R.id.referCode)).getText().toString());

        screen.findViewById(R.id.btnInvite).performClick();
        // The share intent is not started directly: it rides inside the chooser as its
        // EXTRA_INTENT, so it is read from there.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Join the contest on " + context().getString(R.string.app_name)));
        // The space after REF7 is part of the check, so the code must come right after the
        // download link and be followed by a space in the message.
        assertTrue(text, text.contains(context().getString(R.string.apk_download_url) + "REF7 "));
    }
}
