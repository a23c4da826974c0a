/*
 * Calls the app's three OneSignal handlers directly, with notification objects built by reflection
 * from one push payload. It checks what each handler does on Android: which activity it starts,
 * what it stores in preferences, and the colour of the notification it shows. The opened and
 * in-app handlers start MainActivity from the application, so started activities are read from the
 * application's shadow. The received handler runs on its own thread, which is joined before
 * anything is checked.
 */
package com.elbevio.MangaArabia;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elbevio.MangaArabia.managers.SharedPreferencesManager;
import com.elbevio.MangaArabia.notifications_one_signal.ExampleInAppMessageClickHandler;
import com.elbevio.MangaArabia.notifications_one_signal.MangaNotificationOpenedHandler;
import com.elbevio.MangaArabia.notifications_one_signal.MangaNotificationReceivedHandler;
import com.elbevio.MangaArabia.ui.activities.MainActivity;
import com.onesignal.OSInAppMessageAction;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationController;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OSNotificationReceivedEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushHandlersTest extends AppTestBase {

    /**
     * The handlers are given this application context, and its shadow records the activities they
     * start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A push payload as OneSignal receives it ("custom" holds its id and additional data). */
    private static JSONObject payload() throws Exception {
        // The custom field is stored as a JSON string rather than a nested object, and the whole
        // payload is handed to the reflective OSNotification constructor.
        return new JSONObject().put("title", "New chapter").put("alert", "Desert Falcon 4 is out")
                .put("custom", new JSONObject().put("i", "n-1").put("a", new JSONObject().put("product", "11")).toString());
    }

    private static OSNotification notification(JSONObject payload) {
        // ReflectionHelpers reaches the constructor that takes a JSONObject, so no public factory
        // is needed.
        return ReflectionHelpers.callConstructor(OSNotification.class, ClassParameter.from(JSONObject.class, payload));
    }

    @Test
    public void openedAndInAppClickStartMainScreen() throws Exception {
        new MangaNotificationOpenedHandler().notificationOpened(new OSNotificationOpenedResult(notification(payload()),
                new OSNotificationAction(OSNotificationAction.ActionType.Opened, null)));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity, such as the application.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(SharedPreferencesManager.getBoolean(app, "isOpeningNotification"));

        ExampleInAppMessageClickHandler inApp = new ExampleInAppMessageClickHandler();
        // Only the action named MY_CUSTOM_ID starts the main screen. Any other name starts
        // nothing, which shows up as a null next activity.
        inApp.inAppMessageClicked(action("OTHER"));
        assertNull(shadowOf(app).getNextStartedActivity());
        inApp.inAppMessageClicked(action("MY_CUSTOM_ID"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static OSInAppMessageAction action(String name) throws Exception {
        return ReflectionHelpers.callConstructor(OSInAppMessageAction.class,
                ClassParameter.from(JSONObject.class, new JSONObject().put("id", "c1").put("name", name)));
    }

    @Test
    public void receivedShowsNotificationInAccentColour() throws Exception {
        JSONObject payload = payload();
        // Six constructor arguments: the context, the notification, its payload, two boolean flags
        // and a send time in seconds.
        OSNotificationController controller = ReflectionHelpers.callConstructor(OSNotificationController.class,
                ClassParameter.from(Context.class, app), ClassParameter.from(OSNotification.class, notification(payload)),
                ClassParameter.from(JSONObject.class, payload), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, true), ClassParameter.from(Long.class, System.currentTimeMillis() / 1000));
        OSNotificationReceivedEvent event = controller.getNotificationReceivedEvent();
        // OneSignal calls the handler off the main thread (its worker); complete() then displays at once.
        Thread worker = new Thread(() -> new MangaNotificationReceivedHandler().remoteNotificationReceived(app, event));
        worker.start();
        worker.join();
        // isComplete is read by reflection, and it must be true once the worker has finished with
        // the event.
        assertTrue((Boolean) ReflectionHelpers.getField(event, "isComplete"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification must carry colorPrimary as its colour.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getColor(R.color.colorPrimary), shown.color);
    }
}
