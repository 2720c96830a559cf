/*
 * Robolectric tests that run the app's real screens against a stub server over the network stack.
 * They check toasts, saved preferences, started activities and fragment state. Answers come from
 * Volley's threads and are delivered through the main looper, so waits alternate sleeping with
 * idling that looper. Preferences persist within a test, so each test seeds the keys it needs and
 * sets ANDROID_ID wherever it checks the registered name, which it expects to be "u" followed by
 * that id.
 */
package org.dy.project2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.security.Security;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.R;
import org.dy.project2.activity.BindActivity;
import org.dy.project2.activity.LoginActivity;
import org.dy.project2.activity.MainActivity;
import org.dy.project2.activity.ServerListActivity;
import org.dy.project2.base.activity.SimpleBrowserActivity;
import org.dy.project2.fragment.AccountFragment;
import org.dy.project2.fragment.HelpFragment;
import org.dy.project2.fragment.LinkFragment;
import org.dy.project2.fragment.PkgFragment;
import org.dy.project2.utils.SpUtils;
import org.dy.project2.utils.URLConfiguration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.strongswan.android.logic.CharonVpnService;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Robolectric's application, which the first test checks is the App class.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's own preference singleton, used here to seed and read saved account data.
     */
    private final SpUtils sp = SpUtils.getInstance();

    /** Lets the stub server answer and the main looper deliver, until done or 10 s have passed. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms make the 10 s limit; sleeping gives the network thread real
        // time, and idling runs any delivery it has posted.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a wait that ran out fails the test instead of passing.
        assertTrue(done.getAsBoolean());
    }

    private static Intent nextStarted(Activity activity, Class<?> expected) {
        // Takes the intent off Robolectric's queue, so a later call sees the next one; a null
        // intent means nothing was started and fails with an exception.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void loadingEnds() throws InterruptedException {
        // Waits for the most recent dialog, the loading one, to close; LoginPresenter dismisses it
        // on success and on error alike.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private void submit(LoginActivity activity, String name, String pwd) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(pwd);
        activity.findViewById(R.id.btn_login).performClick();
        loadingEnds();
    }

    /** The form is shown; a wrong password is refused with the error shown, the right one binds. */
    private void login(LoginActivity activity, String name, String pwd) throws InterruptedException {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_login).getVisibility());
        // A wrong password makes the stub answer with an error status, which deliverError maps to
        // the server text.
        submit(activity, name, "wrong");
        assertEquals(app.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        // Neither finishing nor bound, because saveUser's listener runs only on a successful
        // answer.
        assertFalse(activity.isFinishing() || (boolean) sp.getParam("binded", false));
        submit(activity, name, pwd);
        // The name is saved before the success callback runs, so it is readable as soon as loading
        // ends.
        assertEquals(name, sp.getParam("username", ""));
        assertTrue((boolean) sp.getParam("binded", false) && activity.isFinishing());
    }

    @Test
    public void startRegistersProviderAndLaunchesLoginActivity() throws Exception {
        assertTrue(app instanceof App);
        // The provider is expected to be registered during App startup.
        assertNotNull(Security.getProvider("LocalCertificateKeyStoreProvider"));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent is used as it is, so the manifest must route it to LoginActivity.
        Robolectric.buildActivity(LoginActivity.class, launch).setup();
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // Its first request runs through the queue that App.onCreate made.
        loadingEnds();
        // No toast means registration took the success path.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launchRegistersDeviceThenOpensMain() throws Exception {
        // ANDROID_ID launch1 is expected to register as ulaunch1, with today's date as the expiry.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "launch1");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        loadingEnds();
        assertEquals("ulaunch1", sp.getParam("username", ""));
        // LocalDate prints ISO yyyy-MM-dd, the form in which the saved date is compared.
        assertEquals(LocalDate.now().toString(), sp.getParam("expiretime", ""));
        // LoginActivity opens MainActivity after success; BindActivity, tested below, finishes
        // instead.
        nextStarted(activity, MainActivity.class);
    }

    @Test
    public void unreachableServerShowsErrorAndStays() throws Exception {
        // All HTTP goes through a loopback port with nothing listening, so the connection fails
        // and deliverError picks the network text.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "1");
        try {
            LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
            loadingEnds();
            assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
            // Without a success, registerSuccess does not run and no screen opens.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            System.clearProperty("http.proxyHost");
        }
    }

    @Test
    public void loginWithNameAndPasswordOpensMain() throws Exception {
        // isLogin asks for the name and password form instead of registering the device.
        Intent intent = new Intent(app, LoginActivity.class).putExtra("isLogin", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login(activity, "alice", "alice123");
        // The stub's expiry for alice, saved by saveUser.
        assertEquals("2027-12-31", sp.getParam("expiretime", ""));
        nextStarted(activity, MainActivity.class);
    }

    @Test
    public void bindAccountGoesBack() throws Exception {
        // BindActivity sets isLogin itself, so no extra is needed.
        BindActivity activity = Robolectric.setupActivity(BindActivity.class);
        login(activity, "bob", "bob456");
        assertEquals("2027-06-30", sp.getParam("expiretime", ""));
        // Here registerSuccess only finishes, so no MainActivity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Set by each MainActivity test and read by the three helpers below.
     */
    private MainActivity activity;

    private Fragment fragment(Class<?> tab) {
        // Tabs are found by class name, the tag startFragment gives them; null if a tab was never
        // added.
        return activity.getSupportFragmentManager().findFragmentByTag(tab.getName());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the committed fragment transaction and the debounce re-enable that a click
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bottomBarShowsOneTabAtATimeAndPackageTabLoadsBuyPage() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "tabs1");
        // The package tab should load BUY followed by this name.
        sp.setParam("username", "alice");
        activity = Robolectric.setupActivity(MainActivity.class);
        // Parallel arrays indexed by tab position, from 0 for link to 3 for account.
        int[] rows = {R.id.ll_link, R.id.ll_pkg, R.id.ll_help, R.id.ll_account};
        int[] icons = {R.id.iv_link, R.id.iv_pkg, R.id.iv_help, R.id.iv_account};
        int[] normal = {R.mipmap.ic_link_normal, R.mipmap.ic_package_normal, R.mipmap.ic_help_normal, R.mipmap.ic_account_normal};
        int[] selected = {R.mipmap.ic_link_selected, R.mipmap.ic_package_selected, R.mipmap.ic_help_selected, R.mipmap.ic_account_selected};
        Class<?>[] tabs = {LinkFragment.class, PkgFragment.class, HelpFragment.class, AccountFragment.class};
        int last = 0;
        // Visits every tab and revisits two. After each click lastPosition is expected to name the
        // tab shown before it, giving 0, 1, 2, 3, 0, 1 in turn.
        for (int tab : new int[]{1, 2, 3, 0, 1, 3}) {
            click(rows[tab]);
            assertEquals(last, MainActivity.lastPosition);
            for (int i = 0; i < 4; i++) {
                ImageView icon = (ImageView) activity.findViewById(icons[i]);
                // Only the clicked tab's icon shows its selected image.
                assertEquals(i == tab ? selected[i] : normal[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
                Fragment shown = fragment(tabs[i]);
                // Exactly one tab fragment is both added and visible: the clicked one.
                assertEquals(i == tab, shown != null && !shown.isHidden());
            }
            last = tab;
        }
        // Each tab was added once and then shown again.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
        // The package tab's page, loaded again on each of its two visits.
        WebView page = fragment(PkgFragment.class).getView().findViewById(R.id.wv_content);
        assertEquals(URLConfiguration.BUY + "alice", shadowOf(page).getLastLoadedUrl());
        // Coming from the package tab, the account tab asks the server again.
        until(() -> text(R.id.tv_name).equals("utabs1"));
    }

    @Test
    public void linkTabConnectsToTheServerChosenFromTheList() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        // The tap goes to LinkFragment, which starts the list through the activity.
        activity.findViewById(R.id.tv_server).performClick();
        Intent choose = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The list screen is built from that same intent, because Robolectric only records the
        // start.
        ServerListActivity list = Robolectric.buildActivity(ServerListActivity.class, choose).setup().get();
        ListView servers = (ListView) list.findViewById(R.id.lv_server);
        // The list fills only once the stub's answer has been delivered.
        until(() -> servers.getAdapter() != null);
        assertEquals(2, servers.getCount());
        // Picks the second of the two servers.
        shadowOf(servers).performItemClick(1);
        assertTrue(list.isFinishing());
        // Hands the list's result to MainActivity, which passes it on to LinkFragment.
        shadowOf(activity).receiveResult(choose, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("日本 1", text(R.id.tv_server));

        activity.findViewById(R.id.btn_connect).performClick();
        // The consent branch runs: prepare returned an intent, which went out through the
        // activity.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Granting consent makes onActivityResult start CharonVpnService with the chosen address.
        shadowOf(activity).receiveResult(consent, MainActivity.RESULT_OK, null);
        Intent vpn = shadowOf(app).getNextStartedService();
        assertEquals(CharonVpnService.class.getName(), vpn.getComponent().getClassName());
        assertEquals("jp1.vpn.example", vpn.getStringExtra(CharonVpnService.EXTRA_ADDRESS));
    }

    @Test
    public void helpRowsOpenTheirPagesInTheBrowser() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // The help rows exist only once that tab is shown.
        click(R.id.ll_help);
        int[] rows = {R.id.view_use, R.id.view_about, R.id.view_question, R.id.view_connect};
        Intent page = null;
        for (int i = 0; i < 4; i++) {
            // click idles between rows, so the debounce lets each tap through.
            click(rows[i]);
            page = nextStarted(activity, SimpleBrowserActivity.class);
            // The rows map in order to help pages numbered 1 to 4.
            assertEquals("http://www.helpsite.example/Androidapi/help-" + (i + 1) + ".html", page.getStringExtra("url"));
        }
        // Opens the last page, which is expected to show its title bar.
        SimpleBrowserActivity browser = Robolectric.buildActivity(SimpleBrowserActivity.class, page).setup().get();
        assertEquals(View.VISIBLE, browser.findViewById(R.id.view_title).getVisibility());
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) browser.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    @Test
    public void accountTabUnbindsThenOffersLoginAndBind() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "acc1");
        // Seeds a bound account so the tab starts in its bound state.
        sp.setParam("username", "alice");
        sp.setParam("expiretime", "2027-12-31");
        sp.setParam("binded", true);
        activity = Robolectric.setupActivity(MainActivity.class);
        click(R.id.ll_account);
        assertEquals("alice", text(R.id.tv_name));
        assertEquals("2027-12-31", text(R.id.tv_expire));
        assertEquals("帐号已绑定", text(R.id.tv_account));
        // On a bound account this button unbinds and registers the device again, which gives the
        // ANDROID_ID name.
        click(R.id.btn_login);
        until(() -> text(R.id.tv_name).equals("uacc1"));
        assertEquals("绑定帐号", text(R.id.tv_account));
        assertFalse((boolean) sp.getParam("binded", true));
        // Not bound now: the two open logging in and binding.
        click(R.id.btn_login);
        // Login opens with the form requested.
        assertTrue(nextStarted(activity, LoginActivity.class).getBooleanExtra("isLogin", false));
        click(R.id.tv_account);
        nextStarted(activity, BindActivity.class);
    }
}
