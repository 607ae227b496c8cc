/*
 * Drives the virtual campus card end to end against the stub campus server. Each test makes a
 * logged-in user with a bound card, then VirtualCardLauncher chooses the guide screen from the
 * school's eCardVersion code. The tests press PIN keypads, read the drawn QR or bar code images
 * with zxing, and check payment pages and records against the server's state. The last test binds
 * to CapecHostApduService through Messengers and verifies its SELECT and read replies, including
 * an RSA signature.
 */
package cn.drarara.hce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.drarara.hce.service.CapecHostApduService;
import cn.drarara.hce.supwisdom.ActivateHceActivity;
import cn.drarara.hce.supwisdom.PayConfirmActivity;
import cn.drarara.hce.supwisdom.SupwisdomGuideActivity;
import cn.drarara.hce.supwisdom.activity.PayRecordActivity;
import cn.drarara.hce.supwisdom.activity.SupwisdowActivity;
import cn.drarara.hce.util.HceCoreUtil;
import cn.drarara.hce.util.HceDataHelper;
import cn.drarara.hce.util.cons.ApduCommands;
import cn.drarara.hce.util.network.res.belvaza.ResS06002;
import cn.drarara.hce.util.se.Hex;
import cn.drarara.hce.util.task.belvaza.S06002Callback;
import cn.drarara.hce.vo.UserInfoVo;

import com.belvaza.db.LocalCache;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ecard.recharge.VirtualCardLauncher;
import com.belvaza.support.EcardBalanceStore;
import com.belvaza.ui.activity.IndexActivity;
import com.drarara.mobile.virtualcard.BarCodeActivity;
import com.drarara.mobile.virtualcard.PwdActivity;
import com.drarara.mobile.virtualcard.VitualCardGuideActivity;
import com.drarara.mobile.virtualcard.activity.VirtualCardHomeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.CampusServer;
import stub.server.ServerStore;

/**
 * The virtual card from where the app opens it (VirtualCardLauncher, for a school whose card
 * version picks the card system), and the HCE service answering a reader.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualCardTest {

    /**
     * A new harness is made per test in start and stopped in stop; every helper uses its server,
     * pref and login.
     */
    private Campus campus;

    @Before
    public void start() throws Exception {
        campus = new Campus();
    }

    /** Pay-code screens refresh on timers of their own until destroyed. */
    private final List<ActivityController<?>> payCodeScreens = new ArrayList<>();

    @After
    public void stop() {
        // Pay-code screens go through pause, stop and destroy before campus.stop, so their refresh
        // timers end before the harness does.
        for (ActivityController<?> screen : payCodeScreens) {
            screen.pause().stop().destroy();
        }
        campus.stop();
    }

    private <T extends Activity> T openPayCodes(Class<T> type, Intent intent) throws Exception {
        // setup() runs create, start and resume; adding the controller to the list is what lets
        // stop destroy it later.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        payCodeScreens.add(screen);
        // Lets the new screen's posted work run before the caller reads its views.
        Campus.idle();
        return screen.get();
    }

    /** A logged-in user of a school on card system code, with a bound campus card of student number outId and query password pin. */
    private ServerStore.VirtualCard cardUser(String code, String outId, String pin) throws Exception {
        // The eCardVersion code chooses the card system that launch() later routes to; isLineCard
        // is set true for the same school.
        campus.server.school().set("eCardVersion", "{\"code\":\"" + code + "\"}").set("isLineCard", true);
        ServerStore.User user = campus.server.addUser("13800000001", "pw1234");
        ServerStore store = campus.server.getStore();
        // Binds a card with the given student number, query password pin and balance "50.00" to
        // this user's holder record.
        store.holder(user).card = store.addCard(CampusServer.HOME_CUSTOM_ID, outId, "张三", pin, "50.00");
        campus.login("13800000001", "pw1234");
        LocalCache.getInstance().saveSchoolInfo("{\"name\":\"掌上校园\"}");
        // Seeds the local balance cache with 5000 and a current update time.
        EcardBalanceStore.getInstance().setBalance(5000);
        EcardBalanceStore.getInstance().setUpdateTime(System.currentTimeMillis());
        // The server-side record of this user's virtual card (issued codes, activated flag, asn,
        // payments) that the tests assert against.
        return store.virtualCard(user);
    }

    /** The screen VirtualCardLauncher opens for the logged-in user. */
    private static Intent launch() throws Exception {
        // VirtualCardLauncher is opened from a plain Activity, and the test checks the Intent it
        // starts from there.
        Activity index = Robolectric.setupActivity(Activity.class);
        new VirtualCardLauncher(index).openVirtualCard();
        return Campus.nextStarted(index);
    }

    /** Presses the keys of a PIN keypad (rows of labelled keys), as labelled. */
    private static void press(ViewGroup keyboard, String... keys) {
        // Each key is found by its label across every row, so the keypad's layout order does not
        // matter; "1" pressed six times means six clicks.
        for (String key : keys) {
            for (int row = 0; row < keyboard.getChildCount(); row++) {
                ViewGroup line = (ViewGroup) keyboard.getChildAt(row);
                for (int i = 0; i < line.getChildCount(); i++) {
                    View view = line.getChildAt(i);
                    // Only TextView children whose text equals the label are clicked; other
                    // children are passed over.
                    if (view instanceof TextView && key.equals(((TextView) view).getText().toString())) {
                        line.getChildAt(i).performClick();
                    }
                }
            }
        }
    }

    /** The code the QR or barcode image shows, once it shows one the server issued to the card. */
    private static String shownCode(ImageView image, ServerStore.VirtualCard card) throws Exception {
        // A one-element array lets the lambda store the last decoded text, because lambdas capture
        // only effectively final locals.
        String[] shown = new String[1];
        // Keeps waiting while the image has no bitmap, cannot be decoded, or shows a code the
        // server did not issue to this card.
        Campus.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && card.codes.contains(shown[0] = scan(((BitmapDrawable) image.getDrawable()).getBitmap())));
        return shown[0];
    }

    /**
     * MultiFormatReader without hints tries every format, so the same helper reads both QR codes
     * and bar codes; returns null when none is found.
     */
    private static String scan(Bitmap bitmap) {
        // Copies ARGB pixels with the stride equal to the width, the layout RGBLuminanceSource
        // expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    @Test
    public void supwisdomCardActivatesWithItsPinAndShowsThePayCodeAndItsPayment() throws Exception {
        // School code "30" with query password 123456.
        ServerStore.VirtualCard card = cardUser("30", "20230001", "123456");
        Intent guide = launch();
        // Code "30" must route to the Supwisdom guide.
        assertEquals(SupwisdomGuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity guideScreen = Campus.open(SupwisdomGuideActivity.class, guide);
        guideScreen.findViewById(R.id.btnOk).performClick();
        Activity activate = Campus.open(ActivateHceActivity.class, shadowOf(guideScreen).getNextStartedActivity());

        // A wrong six-digit PIN must show the error prompt and leave the card unactivated on the
        // server.
        press(activate.findViewById(R.id.viewKeyboard), "1", "1", "1", "1", "1", "1");
        TextView error = activate.findViewById(R.id.tvErrorPrompt);
        Campus.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("密码错误，请重新输入", error.getText().toString());
        assertFalse(card.activated);

        // The right PIN activates the card and starts the pay-code page.
        press(activate.findViewById(R.id.viewKeyboard), "1", "2", "3", "4", "5", "6");
        Intent payCode = Campus.nextStarted(activate);
        assertTrue(card.activated);
        SupwisdowActivity page = openPayCodes(SupwisdowActivity.class, payCode);
        // The QR code shown must be one of the codes the server issued to this card.
        String shown = shownCode(page.findViewById(R.id.ivErCode), card);

        // A payment of 850 with that code must appear as 8.50元, and the result page's webpath must
        // carry the payment id.
        String id = campus.server.getStore().pay(shown, 850, "一食堂").getString("id");
        Intent result = Campus.nextStarted(page);
        assertTrue(result.getStringExtra("webpath").contains(id));
        assertTrue(Campus.page(result).contains("<p>一食堂</p><p>8.50元</p>"));
    }

    @Test
    public void capecCardOpensThroughTheGuideAndPinAndShowsItsBarcode() throws Exception {
        // School code "10" with query password 654321.
        ServerStore.VirtualCard card = cardUser("10", "20230002", "654321");
        Intent guide = launch();
        assertEquals(VitualCardGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The open button is on the third guide page, so the pager is moved to index 2 and idled
        // before the click.
        Activity guideScreen = Campus.open(VitualCardGuideActivity.class, guide);
        ((ViewPager) guideScreen.findViewById(R.id.guide_viewPager)).setCurrentItem(2);
        Campus.idle();
        guideScreen.findViewById(R.id.tv_open_sdk_virtual_card).performClick();
        Activity pin = Campus.open(PwdActivity.class, shadowOf(guideScreen).getNextStartedActivity());

        // Entering the right PIN must lead to the card home, with the server having set a non-zero
        // asn.
        press(pin.findViewById(R.id.viewKeyboard), "6", "5", "4", "3", "2", "1");
        Intent home = Campus.nextStarted(pin);
        assertEquals(VirtualCardHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(card.asn != 0);
        // The HCE service is started with CARD_INFO carrying that asn.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue(service.getStringExtra(CapecHostApduService.CARD_INFO).contains(String.valueOf(card.asn)));

        Activity cardHome = openPayCodes(VirtualCardHomeActivity.class, home);
        assertEquals("张三", ((TextView) cardHome.findViewById(R.id.tvUserName)).getText().toString());
        String shown = shownCode(cardHome.findViewById(R.id.imgBarCode), card);
        // Tapping the bar code opens the full-screen bar code, which must show the same code.
        cardHome.findViewById(R.id.imgBarCode).performClick();
        Activity fullScreen = Campus.open(BarCodeActivity.class, shadowOf(cardHome).getNextStartedActivity());
        assertEquals(shown, shownCode(fullScreen.findViewById(R.id.imgBarCode), card));
    }

    @Test
    public void supwisdomPayCodePagePaysAScannedTillCodeAndListsThePayment() throws Exception {
        ServerStore.VirtualCard card = cardUser("30", "20230004", "112233");
        // Marking the card activated on the server lets the page open without the activation flow.
        card.activated = true;
        UserInfoVo user = new UserInfoVo();
        user.setSessionId(campus.pref.getSession());
        user.setCustomerCode("30");
        user.setOutId("20230004");
        // The page is opened directly from a UserInfoVo extra carrying the current session, the
        // customer code and the student number.
        SupwisdowActivity page = openPayCodes(SupwisdowActivity.class, new Intent().putExtra("KEY_PARAM_USER_INFO", user));
        page.findViewById(R.id.ll_to_nfc).performClick();
        // The NFC entry must start a screen with isSupport false; the default of true makes a
        // missing extra fail too.
        assertFalse(shadowOf(page).getNextStartedActivity().getBooleanExtra("isSupport", true));

        page.findViewById(R.id.ll_to_scanning).performClick();
        Intent scanner = shadowOf(page).getNextStartedActivity();
        // A till order of 1200 at a canteen gives the text a scanner would read.
        String till = campus.server.getStore().addTillOrder("二食堂", 1200);
        // The scan comes back in the "result" extra, the same key CaptureActivity.handleDecode
        // sets.
        shadowOf(page).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", till));
        Activity confirm = Campus.open(PayConfirmActivity.class, Campus.nextStarted(page));
        // 1200 is shown as 12.00元 in the confirmation text.
        assertEquals("向二食堂付款12.00元", ((TextView) confirm.findViewById(R.id.tvTip)).getText().toString());
        confirm.findViewById(R.id.btnOk).performClick();
        // The pay password keypad lives in a dialog; the card PIN 112233 approves the payment.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.ll_keyboard), "1", "1", "2", "2", "3", "3");
        Campus.waitUntil(confirm::isFinishing);
        // The server records the payment of 1200, and the page opens its result page by the
        // payment's id.
        assertEquals(1200, card.payments.get(0).getIntValue("amount"));
        assertTrue(Campus.nextStarted(page).getStringExtra("webpath").contains(card.payments.get(0).getString("id")));

        // The second item (index 1) of the title menu opens the records, which must list the
        // payment as -12.00元.
        page.findViewById(R.id.title_btnBarMenu).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(1).performClick();
        Activity records = Campus.open(PayRecordActivity.class, Campus.nextStarted(page));
        TextView list = records.findViewById(R.id.tvTip);
        Campus.waitUntil(() -> list.getText().toString().startsWith("二食堂  -12.00元"));
    }

    /** The NFC system's side of the service connection: the last response the service sent. */
    private final AtomicReference<byte[]> response = new AtomicReference<>();
    /**
     * Plays the NFC system's part: the service replies to command.replyTo, and this main-looper
     * handler keeps the reply's KEY_DATA bytes.
     */
    private final Messenger nfc = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            response.set(msg.getData().getByteArray(HostApduService.KEY_DATA));
        }
    });

    /** Sends a command APDU as the NFC system does and waits for the service's response. */
    private byte[] transceive(Messenger service, byte[] apdu) throws Exception {
        // Cleared first, so the wait below cannot pass on the previous command's response.
        response.set(null);
        // The message shape HostApduService handles: MSG_COMMAND_APDU, the APDU under KEY_DATA,
        // and replyTo for the answer.
        Message command = Message.obtain(null, HostApduService.MSG_COMMAND_APDU);
        Bundle data = new Bundle();
        data.putByteArray(HostApduService.KEY_DATA, apdu);
        command.setData(data);
        command.replyTo = nfc;
        service.send(command);
        Campus.waitUntil(() -> response.get() != null);
        return response.get();
    }

    @Test
    public void hceServiceAnswersAReadersSelectAndReadForTheOpenedCard() throws Exception {
        // The school enables the virtual card before the user and card are created.
        campus.server.school().set("virtualCard", true);
        ServerStore.VirtualCard card = cardUser("10", "20230003", "246810");
        Application app = RuntimeEnvironment.getApplication();
        // opened on this phone (S06002) with the login reply's user, as PwdActivity does
        LoginUserResult user = campus.pref.getUserInfo();
        AtomicReference<ResS06002> opened = new AtomicReference<>();
        // Opens the card on this phone with the login reply's customer code, mobile, asn, session,
        // customer id, name and out id; the callback only records the result.
        HceCoreUtil.asynS06002(app, user.getCustomCode(), "掌上校园", "", user.getMobile(), Long.parseLong(user.getDefaultEcardAsn()),
                campus.pref.getSession(), user.getEcardCustomerid(), 1, user.getName(), user.getDefaultEcardOutId(), new S06002Callback() {
            public void onCancelled() {
            }

            public void onPostExecute(ResS06002 result) {
                opened.set(result);
            }
        });
        Campus.waitUntil(() -> opened.get() != null);
        // the next start: the index hands the login reply's card and holder name to the HCE service
        campus.login("13800000001", "pw1234");
        // Logging in again and opening IndexActivity repeat an app start; one second of
        // main-looper time lets the index start its services.
        Campus.open(IndexActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent start;
        // Skips other started services until the HCE service's intent comes up.
        do {
            start = shadowOf(app).getNextStartedService();
        } while (!CapecHostApduService.class.getName().equals(start.getComponent().getClassName()));
        // Created, given its start intent, then bound with the HostApduService interface action to
        // get the Messenger the NFC system uses.
        CapecHostApduService service = Robolectric.buildService(CapecHostApduService.class, start).create().startCommand(0, 1).get();
        Messenger reader = new Messenger(service.onBind(new Intent(HostApduService.SERVICE_INTERFACE)));

        // Before the card data is ready, SELECT gets an empty reply; the wait then lets the finger
        // info and a valid HCE key for this customer code and asn appear.
        assertEquals(0, transceive(reader, ApduCommands.SELECT_PPSE).length);
        HceDataHelper data = new HceDataHelper(app);
        String asn = String.valueOf(card.asn);
        Campus.waitUntil(() -> data.getFingerInfo(user.getCustomCode(), asn) != null && data.getValidHceKey(user.getCustomCode(), asn) != null);

        byte[] select = transceive(reader, ApduCommands.SELECT_PPSE);
        // The reply ends in status 9000; the bytes before it are UTF-8 text of '|'-separated
        // fields starting with asn, cardSnr and student number.
        assertArrayEquals(Hex.decodeHexString("9000"), java.util.Arrays.copyOfRange(select, select.length - 2, select.length));
        String text = new String(select, 0, select.length - 2, StandardCharsets.UTF_8);
        assertTrue(text.startsWith(asn + "|" + card.cardSnr + "|20230003|"));
        // The last field is a Base64 SHA1withRSA signature over all the text before the last '|',
        // checked with the public half of the card's HCE key pair.
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initVerify(card.hceKey.getPublic());
        signature.update(text.substring(0, text.lastIndexOf('|')).getBytes(StandardCharsets.UTF_8));
        assertTrue(signature.verify(Base64.getDecoder().decode(text.substring(text.lastIndexOf('|') + 1))));

        // The read reply must be student number, name, 0, 0 and an empty field, followed by status
        // 9000.
        byte[] read = transceive(reader, Hex.decodeHexString("00B2010C00"));
        assertEquals("20230003|张三|0|0||9000", new String(read, 0, read.length - 2, StandardCharsets.UTF_8) + Hex.encodeHexString(
                java.util.Arrays.copyOfRange(read, read.length - 2, read.length)));
    }
}
