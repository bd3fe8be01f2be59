/*
 * Checks each drawer item of the meter screen by the intent it starts. selectDrawerItem performs
 * the item's action and returns the activity the meter started next, so each assertion reads only
 * the intent from that one item. Screens are matched by class name, links by their data string,
 * and the mail and share items by their actions and extras.
 */
package kr.teltevex.sound;

import static kr.teltevex.sound.AppDriver.meter;
import static kr.teltevex.sound.AppDriver.selectDrawerItem;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawer's items, each opening what it names. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void eachItemStartsItsScreenOrLink() {
        SmartSound activity = meter().get();
        // Calibrate and settings open activities inside this app, so only the target class is
        // compared.
        assertEquals(DialogSound.class.getName(), selectDrawerItem(activity, R.id.drawer_calibrate).getComponent().getClassName());
        assertEquals(PrefActivity.class.getName(), selectDrawerItem(activity, R.id.drawer_settings).getComponent().getClassName());
        // The pro version, blog and more-apps items open URIs, compared as plain strings;
        // more-apps searches the store by publisher name.
        assertEquals(activity.getString(R.string.app_pro_ver), selectDrawerItem(activity, R.id.drawer_getpro).getDataString());
        assertEquals(activity.getString(R.string.my_homepage_sound), selectDrawerItem(activity, R.id.drawer_blog).getDataString());
        assertEquals("market://search?q=pub:\"Example Apps Ltd.\"", selectDrawerItem(activity, R.id.drawer_moreapps).getDataString());
        // No app takes the YouTube player's intent here, so the video's web page opens.
        assertEquals("http://www.youtube.com/watch?v=" + activity.getString(R.string.my_youtube_sound),
                selectDrawerItem(activity, R.id.drawer_youtube).getDataString());

        // The mail item sends rather than views: the address comes from a string resource and the
        // subject ends with the device model.
        Intent mail = selectDrawerItem(activity, R.id.drawer_email);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(activity.getString(R.string.my_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("[Sound Meter] " + Build.MODEL + ".", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Sharing goes through a chooser, so the text sits in the intent carried as the chooser's
        // EXTRA_INTENT.
        Intent chooser = selectDrawerItem(activity, R.id.drawer_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the message resource, a blank line, the store link for this package
        // and a final newline.
        assertEquals(activity.getString(R.string.share_msg)
                + "\n\nhttps://play.google.com/store/apps/details?id=kr.teltevex.sound\n", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
