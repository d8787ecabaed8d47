/*
 * Launches MainActivity under Robolectric and checks its Appboy hooks: it is set as the custom
 * HTML in-app message action listener, a lifecycle callback listener is registered, and its link
 * handling opens a browser only when openBrowserAndKeepCampaign=true.
 */
package br.com.milalix.inquilinos

import android.content.Intent
import android.net.Uri
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun launchHooksAppboy() {
        assertSame(activity, AppboyInAppMessageManager.getInstance().getCustomHtmlInAppMessageActionListener())
        // Application keeps its lifecycle callbacks in a private list with no getter, so the test
        // reads the field by reflection.
        val callbacks: List<Any> = ReflectionHelpers.getField(activity.application, "mActivityLifecycleCallbacks")
        assertTrue(callbacks.any { it is AppboyLifecycleCallbackListener })
    }

    @Test
    fun linkClickOpensBrowserOnlyWhenAskedTo() {
        val listener = AppboyInAppMessageManager.getInstance().getCustomHtmlInAppMessageActionListener()!!
        val url = "https://example.com/offer?openBrowserAndKeepCampaign=true"
        // True tells the SDK the app handled the link itself; here that means an ACTION_VIEW
        // intent for the same URI.
        assertTrue(listener.onOtherUrlAction(null, url, null))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse(url), started.data)

        // A missing or false flag returns false, leaving the link to the SDK and starting nothing.
        assertFalse(listener.onOtherUrlAction(null, "https://example.com/offer", null))
        assertFalse(listener.onOtherUrlAction(null, "https://example.com/offer?openBrowserAndKeepCampaign=false", null))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(listener.onCustomEventFired(null, "event", null))
        assertFalse(listener.onNewsfeedClicked(null, "https://example.com", null))
    }
}
