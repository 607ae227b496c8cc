/*
 * Drives the campus-card features from where the app opens them, against ServerStore's card state.
 * These are binding, the home card area, NFC reading, subsidies, student binding, choosing cards,
 * recharge by pay way or bank, face liveness, order detail, one-key recharge and unbinding. seed
 * turns on the school's card, recharge and third-party pay flags, adds one card with 50.00, one
 * pay gateway and a user, and leaves the user logged out. login(bound) then sets or clears that
 * card on the user's holder before logging in. Balances are kept in cents: 50.00 is 5000, and a
 * 20.00 top-up makes 7000.
 */
package com.belvaza.ui.activity.ecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaza.basebusiness.activity.HomeShowAndEcardChargeShowActivity;
import com.belvaza.basebusiness.widget.HomeEcardWidget;
import com.belvaza.ecard.activity.AddCampusCardActivity;
import com.belvaza.ecard.activity.EcardChargePaywayActivity;
import com.belvaza.ecard.activity.OneKeyChargeActivity;
import com.belvaza.ecard.activity.SchoolListActivity;
import com.belvaza.ecard.activity.VerificationPhoneActivity;
import com.belvaza.ecard.facerecognition.FaceLivenessExpActivity;
import com.belvaza.ecard.facerecognition.FaceLivenessTimeOutActivity;
import com.belvaza.ecard.facerecognition.OpenFaceLivenessActivity;

import com.belvaza.third.nfc.card.reader.NfcCardReader;
import com.belvaza.ui.activity.IndexActivity;
import com.belvaza.ui.activity.ecard.showbanner.ChargeBannerManager;
import com.belvaza.ui.activity.ecard.showpaydialog.PayDialogManager;
import com.belvaza.ui.widget.HomeTabView;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

import stub.server.CampusServer;
import stub.server.ServerStore;

/** The campus-card jobs from where the app opens them, against the stand-in's card state. */
@RunWith(RobolectricTestRunner.class)
public class CampusCardTest {

    private Campus campus;
    private ServerStore store;
    private ServerStore.Card card;
    private ServerStore.User user;

    @Before
    public void seed() throws Exception {
        campus = new Campus();
        store = campus.server.getStore();
        campus.server.school().set("isLineCard", true).set("hasRecharge", true).set("haveThirdPay", true);
        // The arguments are school, outid, name, query password and balance. bind must use this
        // same password, 123456, to succeed.
        card = store.addCard(CampusServer.HOME_CUSTOM_ID, "20190001", "张三", "123456", "50.00");
        store.addGateway(CampusServer.HOME_CUSTOM_ID, "1", "微信支付", "wxpay");
        user = campus.server.addUser("13800000001", "pw1234");
    }

    /** Logs the user in with the card bound or not. */
    private void login(boolean bound) throws Exception {
        // The holder's card is set before the login, so the logged-in user info already has the
        // right bind state.
        store.holder(user).card = bound ? card : null;
        campus.login(user.mobile, user.password);
    }

    @After
    public void stop() {
        campus.stop();
    }

    @Test
    public void bindingShowsTheBalanceOnTheHomeCardArea() throws Exception {
        login(false);
        EcardBindActivity bind = bind("123456");
        Campus.waitUntil(() -> bind.isBound);
        assertEquals(card, store.holder(user).card);
        IndexActivity index = Campus.open(IndexActivity.class, new Intent());
        // The home card area shows the balance only after a successful bind.
        Campus.waitUntil(() -> texts(index.getWindow().getDecorView()).contains("余额：50.00元"));
    }

    @Test
    public void theHomeCardAreaOpensTheSchoolsPageOfTheCardsRecords() throws Exception {
        // The school's card page URL points at the card records page that the server renders.
        campus.server.school().set("ecardH5Url", campus.server.url(ServerStore.CARD_RECORDS_PAGE));
        login(true);
        store.payOrder(store.newOrder(user, card, 2000, "1"));
        // Amounts are in cents. The 2000 top-up and the 850 canteen payment appear on the page as
        // +20.00 and -8.50.
        store.pay(store.issuePayCode(store.virtualCard(user)), 850, "一食堂");
        IndexActivity index = Campus.open(IndexActivity.class, new Intent());
        ListView home = (ListView) index.findViewById(R.id.lv_home);
        // The first row of the home list has to be the card widget before it is clicked.
        Campus.waitUntil(() -> home.getChildAt(0) instanceof HomeEcardWidget);
        home.getChildAt(0).performClick();
        String page = Campus.page(Campus.nextStarted(index));
        assertTrue(page.contains("<li>充值 +20.00元</li><li>一食堂 -8.50元</li>"));
    }

    @Test
    public void backOnTheHomeTabTheUserTakesTheCardStateFromTheServer() throws Exception {
        login(false);
        IndexActivity index = Campus.open(IndexActivity.class, new Intent());
        // The card is bound on the server only after the home screen is up. The app can learn of
        // it only by refreshing when the user comes back to the home tab.
        store.holder(user).card = card;
        HomeTabView tabs = (HomeTabView) index.findViewById(R.id.Activity_index_Buttom_Indicator);
        tabs.selectTab(4);
        tabs.selectTab(0);
        Campus.waitUntil(() -> campus.pref.getUserInfo().getBindCard());
        assertEquals(card.asn, campus.pref.getUserInfo().getDefaultEcardAsn());
    }

    @Test
    public void aWrongCardPasswordIsRefusedWithTheServersMessage() throws Exception {
        login(false);
        bind("654321");
        // The wrong password's message must show in a dialog, and no card may be bound.
        Campus.waitUntil(() -> dialogShows("校园卡查询密码错误"));
        assertEquals(null, store.holder(user).card);
    }

    @Test
    public void aCardKeptUnderAnotherPhoneIsBoundWithTheCodeSentThere() throws Exception {
        // The card's phone differs from the user's, so binding must send a code to the card's
        // phone rather than the user's.
        card.mobile = "13900000009";
        login(false);
        EcardBindActivity bind = bind("123456");
        Campus.waitUntil(() -> dialogShows("发送验证码"));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送验证码").performClick();
        Intent verify = Campus.nextStarted(bind);
        VerificationPhoneActivity phone = Campus.open(VerificationPhoneActivity.class, verify);
        ((TextView) phone.findViewById(R.id.verify_phone_code)).setText(campus.server.lastCaptcha(card.mobile));
        phone.findViewById(R.id.verify_phone_submit).performClick();
        Campus.waitUntil(() -> phone.isFinishing());
        assertEquals(card, store.holder(user).card);
        // The verify screen's result is handed back by hand. Only then does the bind screen mark
        // itself bound.
        shadowOf(bind).receiveResult(verify, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        assertTrue(bind.isBound);
    }

    @Test
    @Config(shadows = CardOnReader.class)
    public void aCardOnTheNfcReaderFillsTheBindFormFromItsChipSerial() throws Exception {
        login(false);
        ActivityController<EcardBindActivity> controller = Robolectric.buildActivity(EcardBindActivity.class, new Intent()).setup();
        byte[] cardFile = new byte[30];
        // The asn is written as 20 decimal digits, and each pair is read as one hex byte, so the
        // digits show up unchanged in the bytes. For an asn of 12345, bytes 10 to 19 end in 01 23
        // 45 after seven zero bytes.
        String serial = String.format("%020d", Long.parseLong(card.asn));
        for (int i = 0; i < 10; i++) {
            cardFile[10 + i] = (byte) Integer.parseInt(serial.substring(2 * i, 2 * i + 2), 16);
        }
        // Byte 28 is set to the same value as the first byte of the first reply, and byte 29 stays
        // 0, so the card file ends with the same two bytes as the first reply.
        cardFile[28] = (byte) 0x90;
        // select, card file, no holder file, balance 50.00, no records
        CardOnReader.apdus = new ArrayDeque<>(Arrays.asList(new byte[]{(byte) 0x90, 0}, cardFile, new byte[]{0x6A, (byte) 0x82},
                new byte[]{0, 0, 0x13, (byte) 0x88, (byte) 0x90, 0}, new byte[]{0x6A, (byte) 0x83}));
        // A mock tag that offers only ISO-DEP, with one empty extras bundle for that technology.
        Tag tag = Tag.createMockTag(new byte[]{1}, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 0);
        // The tag arrives through newIntent, the way an NFC dispatch reaches an activity that is
        // already open.
        controller.newIntent(new Intent().putExtra(NfcAdapter.EXTRA_TAG, tag));
        Campus.waitUntil(() -> "张三".equals(controller.get().nameText.getText().toString()));
        assertEquals("20190001", controller.get().outIdText.getText().toString());
    }

    @Test
    public void subsidiesPickedUpAtTheNfcReaderReachTheServer() throws Exception {
        login(true);
        IndexActivity index = Campus.open(IndexActivity.class, new Intent());
        NfcCardReader.putCard(index, card.outid, 0, -1, 0);
        Campus.waitUntil(() -> store.holder(user).pickedUp == 2);
    }

    @Test
    public void studentBindKeepsTheStudentOnTheUser() throws Exception {
        login(false);
        StudentBindActivity bind = Campus.open(StudentBindActivity.class, new Intent());
        ((TextView) bind.findViewById(R.id.student_bind_name)).setText("张三");
        ((TextView) bind.findViewById(R.id.student_bind_no)).setText("20190001");
        bind.bindButton.performClick();
        Campus.waitUntil(() -> bind.bindSuccess);
        assertEquals("20190001", store.holder(user).studentNo);
        assertTrue(campus.pref.getUserInfo().getBindStu());
    }

    @Test
    public void chooseAddAndDeleteCardsFromTheRechargeScreen() throws Exception {
        // A second school gets its own card. It has to show as the second entry in the school
        // list, with the home school first.
        store.addSchool(800, "实验中学").set("isLineCard", true);
        ServerStore.Card other = store.addCard(800, "30001", "李四", "111111", "20.00");
        login(true);
        EcardChargePayJineActivity charge = Campus.open(EcardChargePayJineActivity.class, new Intent());
        TextView cardText = (TextView) charge.findViewById(R.id.charge_jine_card);
        Campus.waitUntil(() -> cardText.getText().toString().contains("20190001"));
        cardText.performClick();
        Intent chooseIntent = Campus.nextStarted(charge);
        ChooseEcardActivity choose = Campus.open(ChooseEcardActivity.class, chooseIntent);
        Campus.waitUntil(() -> choose.myCards.size() == 1);
        assertTrue(texts(choose.myCardList).contains("掌上校园\t\t张三"));

        choose.findViewById(R.id.choose_ecard_add).performClick();
        Intent addIntent = Campus.nextStarted(choose);
        AddCampusCardActivity add = Campus.open(AddCampusCardActivity.class, addIntent);
        add.findViewById(R.id.schoollayout).performClick();
        Intent schoolIntent = Campus.nextStarted(add);
        SchoolListActivity schools = Campus.open(SchoolListActivity.class, schoolIntent);
        ListView schoolList = (ListView) schools.findViewById(R.id.school_list_view);
        Campus.waitUntil(() -> schoolList.getCount() == 2);
        // Position 1 picks that second school.
        schoolList.performItemClick(null, 1, 1);
        shadowOf(add).receiveResult(schoolIntent, shadowOf(schools).getResultCode(), shadowOf(schools).getResultIntent());
        ((TextView) add.findViewById(R.id.etName)).setText("李四");
        ((TextView) add.findViewById(R.id.etCardPwd)).setText("30001");
        add.findViewById(R.id.btn_ok).performClick();
        Campus.waitUntil(() -> add.isFinishing());
        // An added card is kept on the holder among the others, keyed by card id.
        assertEquals(other, store.holder(user).others.get(other.id));

        // A null result with RESULT_OK is enough for the choice screen to load the cards again.
        shadowOf(choose).receiveResult(addIntent, Activity.RESULT_OK, null);
        Campus.waitUntil(() -> choose.otherCards.size() == 1);
        choose.otherCardList.getAdapter().getView(0, null, choose.otherCardList).findViewById(R.id.tv_delete).performClick();
        Campus.waitUntil(() -> choose.otherCards.isEmpty());
        assertTrue(store.holder(user).others.isEmpty());

        // Picking the user's own card closes the choice screen. Its result sets the recharge
        // screen's card text.
        choose.myCardList.performItemClick(null, 0, 0);
        Campus.waitUntil(() -> choose.isFinishing());
        shadowOf(charge).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertTrue(cardText.getText().toString().contains("张三"));
    }

    @Test
    public void twoOtherCardsDeletedBeforeTheFirstReplyBothLeaveTheCardChoice() throws Exception {
        ServerStore.CardHolder holder = store.holder(user);
        for (String outid : new String[]{"20190002", "20190003"}) {
            ServerStore.Card other = store.addCard(CampusServer.HOME_CUSTOM_ID, outid, "李四", "111111", "20.00");
            holder.others.put(other.id, other);
        }
        login(true);
        ChooseEcardActivity choose = Campus.open(ChooseEcardActivity.class, new Intent());
        Campus.waitUntil(() -> choose.otherCards.size() == 2);
        // Both delete buttons are clicked before either reply comes back; each view is built from
        // the adapter as it stood before any delete.
        for (int row = 0; row < 2; row++) {
            choose.otherCardList.getAdapter().getView(row, null, choose.otherCardList).findViewById(R.id.tv_delete).performClick();
        }
        // Both cards have to be gone from the server and from the list.
        Campus.waitUntil(() -> holder.others.isEmpty() && choose.otherCards.isEmpty());
    }

    @Test
    public void rechargeThroughAPayWayStaysUnpaidUntilTheOrderIsPaidThenShowsTheSchoolsPromotion() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 20 PNG is stored and registered as the school's charge promotion. Its width is
        // checked on the success screen.
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        store.setChargePromo(CampusServer.HOME_CUSTOM_ID, "7", campus.server.url(store.putFile("promo.png", png.toByteArray()).path));
        login(true);
        EcardChargePaywayActivity pay = openPaySheet();
        View submit = pay.findViewById(R.id.ll_submit_pay);
        submit.performClick();
        // The first order is never paid, so the unpaid return must bring up the unfinished-payment
        // alert while the balance stays 5000.
        returnFromPaySdk(pay);
        Campus.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("支付未完成，或您取消了支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(5000, card.balance);

        submit.performClick();
        // A second submit makes a second order, index 1. Only that order is paid, which gives 5000
        // plus 2000, or 7000.
        Campus.waitUntil(() -> store.orders().size() == 2);
        store.payOrder(store.orders().get(1));
        returnFromPaySdk(pay);
        Intent success = Campus.nextStarted(pay);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(7000, card.balance);
        // The promotion picture and the banner download have to finish before the success screen
        // can show them.
        Campus.waitUntil(() -> new PayDialogManager().hasCachedPicture() && new ChargeBannerManager().isBannerDownloaded());
        // The success screen is given window focus, and the banner check follows.
        EcardChargeSuccessActivity done = Robolectric.buildActivity(EcardChargeSuccessActivity.class, success).setup().windowFocusChanged(true).get();
        ImageView banner = (ImageView) done.findViewById(R.id.iv_charge_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(40, banner.getDrawable().getIntrinsicWidth());
        assertEquals(HomeShowAndEcardChargeShowActivity.class.getName(), Campus.nextStarted(done).getComponent().getClassName());
    }

    @Test
    public void bankTopUpChecksThePhoneAndStaysUnpaidUntilTheBankPays() throws Exception {
        card.bank = "工商银行";
        card.bankNumber = "6222020200112233445";
        login(true);
        EcardChargePaywayActivity pay = openPaySheet();
        // The bank row masks the card number, keeping the first four and last four digits:
        // 6222020200112233445 shows as 6222****3445.
        assertTrue(texts(pay.getWindow().getDecorView()).contains("工商银行(6222****3445)"));
        ((ListView) pay.findViewById(R.id.lv_payway)).performItemClick(null, 1, 1);
        pay.findViewById(R.id.ll_submit_pay).performClick();
        Campus.waitUntil(() -> dialogShows("立即验证"));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即验证").performClick();
        Campus.waitUntil(() -> pay.findViewById(R.id.number_keyboard) != null);
        settle();
        View keyboard = pay.findViewById(R.id.number_keyboard);
        View boxes = pay.findViewById(R.id.verificationCode);
        find(keyboard, "1").performClick();
        find(keyboard, "2").performClick();
        // Delete removes the last digit typed. After 1 and 2 only 1 is left; the second delete
        // below clears the boxes before the real code goes in.
        keyboard.findViewById(R.id.btn_del).performClick();
        assertEquals("1", ((TextView) boxes.findViewById(R.id.et1)).getText().toString());
        assertEquals("", ((TextView) boxes.findViewById(R.id.et2)).getText().toString());
        keyboard.findViewById(R.id.btn_del).performClick();
        for (char digit : campus.server.lastCaptcha(user.mobile).toCharArray()) {
            find(pay.findViewById(R.id.number_keyboard), String.valueOf(digit)).performClick();
        }
        // The confirm button appears once the code is correct, and the server marks the bank phone
        // as checked.
        Campus.waitUntil(() -> find(pay.getWindow().getDecorView(), "确认支付") != null);
        assertTrue(store.holder(user).bankPhoneChecked);
        settle();
        pay.findViewById(R.id.ll_submit_pay).performClick();
        Campus.waitUntil(() -> pay.findViewById(R.id.ll_keyboard) != null);
        settle();
        typePassword(pay);
        Campus.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // With the bank not paying, the password is refused with the not-deducted alert.
        assertEquals("银行未扣款，充值未完成", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Once the bank pays, the same password goes through to the success screen, and the
        // balance rises by the 2000 for the 20-yuan amount.
        card.bankPaid = true;
        typePassword(pay);
        assertEquals(EcardChargeSuccessActivity.class.getName(), Campus.nextStarted(pay).getComponent().getClassName());
        assertEquals(7000, card.balance);
    }

    @Test
    public void faceLivenessEndsOnTheTimeoutScreen() throws Exception {
        login(true);
        OpenFaceLivenessActivity open = Campus.open(OpenFaceLivenessActivity.class, new Intent());
        open.findViewById(R.id.but_open_face_liveness).performClick();
        FaceLivenessExpActivity liveness = Campus.open(FaceLivenessExpActivity.class, Campus.nextStarted(open));
        // The liveness screen ends by starting the timeout screen.
        assertEquals(FaceLivenessTimeOutActivity.class.getName(), Campus.nextStarted(liveness).getComponent().getClassName());
    }

    @Test
    public void orderDetailShowsTheOrderPaidOnceTheTestPaysIt() throws Exception {
        login(true);
        // The extras name 20 yuan and the gateway added in seed, id 1 of type wxpay.
        Intent intent = new Intent().putExtra("money", "20").putExtra("gateway_id", "1").putExtra("gateway_type", "wxpay");
        ThirdOrderDetailActivity detail = Campus.open(ThirdOrderDetailActivity.class, intent);
        detail.findViewById(R.id.third_order_pay).performClick();
        Campus.waitUntil(() -> store.orders().size() == 1);
        store.payOrder(store.orders().get(0));
        returnFromPaySdk(detail);
        // The pay button hides once the order is seen as paid.
        Campus.waitUntil(() -> detail.findViewById(R.id.third_order_pay).getVisibility() == View.GONE);
        assertEquals(7000, card.balance);
    }

    @Test
    public void oneKeyRechargePlacesTheUsersOrder() throws Exception {
        campus.server.school().set("oneKeyPayMenu", true);
        ServerStore.CardHolder holder = store.holder(user);
        holder.oneKeyPay = true;
        // The holder's preset amount of 30 becomes an order of 3000 cents.
        holder.opfare = "30";
        holder.gateway = new String[]{"1", "微信支付", "wxpay"};
        login(true);
        IndexActivity index = Campus.open(IndexActivity.class, new Intent());
        Campus.waitUntil(() -> find(index.getWindow().getDecorView(), "充值") != null);
        find(index.getWindow().getDecorView(), "充值").performClick();
        Intent oneKeyIntent = Campus.nextStarted(index);
        OneKeyChargeActivity oneKey = Campus.open(OneKeyChargeActivity.class, oneKeyIntent);
        Campus.waitUntil(() -> dialogShows("将通过微信支付为校园卡充值30元"));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即充值").performClick();
        Campus.waitUntil(() -> store.orders().size() == 1);
        assertEquals(3000, store.orders().get(0).amount);
        returnFromPaySdk(oneKey);
        Campus.waitUntil(() -> oneKey.isFinishing());
        // Coming back unpaid closes the one-key screen with the not-paid toast.
        assertEquals("未完成支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unbindFromTheCardChoiceWithTheCodeSentToThePhone() throws Exception {
        login(true);
        ChooseEcardActivity choose = Campus.open(ChooseEcardActivity.class, new Intent());
        choose.findViewById(R.id.ui_title_right).performClick();
        // The title button starts the unbind screen for a result, so the intent is taken from the
        // for-result record.
        EcardUnbindActivity unbind = Campus.open(EcardUnbindActivity.class, shadowOf(choose).getNextStartedActivityForResult().intent);
        unbind.unbindButton.performClick();
        Campus.waitUntil(() -> dialogShows(unbind.getString(R.string.ecard_verify_phone_submit)));
        View wrong = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) find(wrong, "")).setText("0");
        find(wrong, unbind.getString(R.string.ecard_verify_phone_submit)).performClick();
        Campus.waitUntil(() -> unbind.unbindButton.isEnabled());
        assertEquals(card, store.holder(user).card);
        unbind.unbindButton.performClick();
        Campus.waitUntil(() -> dialogShows(unbind.getString(R.string.ecard_verify_phone_submit)));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) find(dialog, "")).setText(campus.server.lastCaptcha(user.mobile));
        find(dialog, unbind.getString(R.string.ecard_verify_phone_submit)).performClick();
        Campus.waitUntil(() -> unbind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unbind).getResultCode());
        // With the right code the card leaves the server holder and the saved user info.
        assertEquals(null, store.holder(user).card);
        assertEquals(false, campus.pref.getUserInfo().getBindCard());
    }

    /** A campus card held to the phone: the APDU answers IsoDep gives, in order (none after the last). */
    @Implements(IsoDep.class)
    public static class CardOnReader extends ShadowIsoDep {
        /**
         * This is static, so a test sets it before a tag arrives, and every IsoDep built
         * afterwards takes this queue.
         */
        static Queue<byte[]> apdus;

        @Override
        @Implementation
        protected void __constructor__(Tag tag) {
            // Each new IsoDep answers its transceive calls from the queue.
            setTransceiveResponseQueue(apdus);
        }
    }

    /** From the home card area's recharge button, 20 yuan for the bound card, to the loaded pay sheet. */
    private static EcardChargePaywayActivity openPaySheet() throws Exception {
        IndexActivity index = Campus.open(IndexActivity.class, new Intent());
        Campus.waitUntil(() -> find(index.getWindow().getDecorView(), "充值") != null);
        find(index.getWindow().getDecorView(), "充值").performClick();
        Intent chargeIntent = Campus.nextStarted(index);
        assertEquals(EcardChargePayJineActivity.class.getName(), chargeIntent.getComponent().getClassName());
        EcardChargePayJineActivity charge = Campus.open(EcardChargePayJineActivity.class, chargeIntent);
        // The recharge screen is usable once the bound card's text has loaded.
        Campus.waitUntil(() -> ((TextView) charge.findViewById(R.id.charge_jine_card)).length() > 0);
        ((GridView) charge.findViewById(R.id.charge_jine_grid)).performItemClick(null, 0, 0);
        charge.findViewById(R.id.charge_jine_next).performClick();
        EcardChargePaywayActivity pay = Campus.open(EcardChargePaywayActivity.class, Campus.nextStarted(charge));
        // The pay sheet is ready when its progress bar is gone and submit is enabled.
        Campus.waitUntil(() -> pay.findViewById(R.id.pb_wait).getVisibility() == View.GONE && pay.findViewById(R.id.ll_submit_pay).isEnabled());
        return pay;
    }

    /** Lets the pay sheet's page slide end. */
    private static void settle() {
        // Moves the main looper's clock forward one second, so delayed work such as the slide
        // animation runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The card's password on the pay sheet's keyboard. */
    private void typePassword(Activity pay) throws Exception {
        // Each digit of the card's password is clicked on the pay sheet's keyboard.
        for (char digit : card.password.toCharArray()) {
            find(pay.findViewById(R.id.ll_keyboard), String.valueOf(digit)).performClick();
        }
        Campus.idle();
    }

    /** The pay SDK stand-in that the activity opened runs, and its (unpaid) result goes back. */
    private static void returnFromPaySdk(Activity activity) throws Exception {
        Intent sdk = Campus.nextStarted(activity);
        @SuppressWarnings("unchecked")
        Activity payPage = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(sdk.getComponent().getClassName()), sdk).setup().get();
        shadowOf(activity).receiveResult(sdk, shadowOf(payPage).getResultCode(), shadowOf(payPage).getResultIntent());
        Campus.idle();
    }

    /** The first view under root showing text (an empty text finds an empty text field). */
    public static View find(View root, String text) {
        // An empty text matches only an EditText, so "" finds an empty input and not an empty
        // label. Only the matched view must be VISIBLE, not its parents. Search is depth-first and
        // returns the first match.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)
                && (!text.isEmpty() || root instanceof EditText) && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private EcardBindActivity bind(String password) throws Exception {
        EcardBindActivity bind = Campus.open(EcardBindActivity.class, new Intent());
        bind.nameText.setText("张三");
        bind.outIdText.setText("20190001");
        ((TextView) bind.findViewById(R.id.ecard_bind_password)).setText(password);
        bind.bindButton.performClick();
        return bind;
    }

    /** The latest dialog shows text. */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and it must be showing.
        return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
    }

    /** The visible texts under view, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE drops its whole subtree. A label "A" with a gone child "B"
        // yields just "A" and a newline.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
