/*
 * Builds the amount grid from AMOUNTS plus a final "other" entry, loads the user's cards to
 * preselect one, and starts EcardChargePaywayActivity once a card and a valid amount are chosen.
 * selected and cardModel are the shared state. The grid listener writes selected, loadCards and
 * onActivityResult write cardModel, and onClick reads both. The school's recharge tip is fetched
 * at creation and shown through RechargeTipDialog. A RESULT_OK from the payment step closes this
 * screen with RESULT_OK as well.
 */
package com.belvaza.ui.activity.ecard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.ecard.activity.EcardChargePaywayActivity;
import com.belvaza.ecard.model.GetMyCardAndOtherCardInfoReqData;
import com.belvaza.ecard.model.GetMyCardAndOtherCardInfoResponseData;
import com.belvaza.ecard.model.GetMyCardAndOtherCardInfoResult;
import com.belvaza.ecard.recharge.RechargeTipDialog;
import com.belvaza.net.ResponseCallback;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.DefaultPayResResult;
import com.belvaza.ui.common.AppBaseActivity;
import com.wanmei59.hieu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园卡充值：选择要充值的卡和金额（最后一项为其他金额，手动输入），下一步选择支付方式。
 */
public class EcardChargePayJineActivity extends AppBaseActivity implements View.OnClickListener {

	private static final int REQ_CHOOSE_CARD = 1201;
	private static final int REQ_PAY = 1202;
	/**
	 * Preset amounts are kept as text and passed on unchanged as the money string.
	 */
	private static final String[] AMOUNTS = {"20", "50", "100", "200", "300"};

	private TextView cardText;
	private EditText otherMoneyInput;
	private Button nextButton;
	private MoneyAdapter moneyAdapter;
	private List<MoneyInfo> moneyList = new ArrayList<MoneyInfo>();
	/**
	 * -1 means nothing is picked yet, which onClick rejects with the choose-money toast.
	 */
	private int selected = -1;
	private GetMyCardAndOtherCardInfoResult.Card_Modle cardModel;

	@Override
	protected int setContentViewId() {
		return R.layout.activity_ecard_charge_pay_jine;
	}

	@Override
	protected void onCreate() {
		setTitleMessage(getString(R.string.ecard_charge_title));
		cardText = (TextView) findViewById(R.id.charge_jine_card);
		otherMoneyInput = (EditText) findViewById(R.id.charge_jine_other);
		nextButton = (Button) findViewById(R.id.charge_jine_next);
		GridView moneyGrid = (GridView) findViewById(R.id.charge_jine_grid);
		for (String amount : AMOUNTS) {
			MoneyInfo info = new MoneyInfo();
			info.setJine(amount);
			// value true marks a numeric preset. The "other" entry keeps the default false.
			info.setValue(true);
			moneyList.add(info);
		}
		MoneyInfo other = new MoneyInfo();
		other.setJine(getString(R.string.ecard_charge_other));
		moneyList.add(other);
		moneyAdapter = new MoneyAdapter(this);
		moneyAdapter.setDataList(moneyList);
		moneyGrid.setAdapter(moneyAdapter);
		moneyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selected = position;
				moneyAdapter.selectItem(position);
				// Only the last position, the "other" entry, shows the manual input field.
				otherMoneyInput.setVisibility(position == moneyList.size() - 1 ? View.VISIBLE : View.GONE);
			}
		});
		cardText.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		loadCards();
		// 学校设置的充值提示，可从提示联系客服
		final RechargeTipDialog tipDialog = new RechargeTipDialog(this);
		tipDialog.fetchRechargeTip(this, new RechargeTipDialog.TipListener() {
			@Override
			public void onTipResult(DefaultPayResResult result) {
				tipDialog.showTipDialog(result.getData());
			}
		});
	}

	/** 取卡列表，默认选本人的默认卡（无默认时取本人的第一张） */
	private void loadCards() {
		GetMyCardAndOtherCardInfoReqData reqData = new GetMyCardAndOtherCardInfoReqData();
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new ResponseCallback<GetMyCardAndOtherCardInfoResult>() {
			@Override
			public ResponseData<GetMyCardAndOtherCardInfoResult> createResponseData() {
				return new GetMyCardAndOtherCardInfoResponseData();
			}

			@Override
			public void onSuccess(GetMyCardAndOtherCardInfoResult result) {
				if (result == null || result.getData() == null) {
					return;
				}
				for (GetMyCardAndOtherCardInfoResult.Card_Modle card : result.getData()) {
					// Only type-0 cards count. The first one is taken while nothing is chosen, and
					// any later default one replaces it, so A (not default) then B (default) ends
					// on B. If cardModel was already set, only a default card replaces it. With no
					// type-0 card nothing is shown.
					if (card.getType() == 0 && (cardModel == null || card.isDefalut())) {
						cardModel = card;
					}
				}
				showCard();
			}

			@Override
			public void onFailure(String errorMsg) {
				showToastMessage(errorMsg);
			}

			@Override
			public void onError(Exception e) {
				// Exceptions reuse the failure path, passing their message.
				onFailure(e.getMessage());
			}
		});
	}

	private void showCard() {
		if (cardModel != null) {
			cardText.setText(cardModel.getName() + "  " + cardModel.getOutid());
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.charge_jine_card) {
			startActivityForResult(new Intent(this, ChooseEcardActivity.class), REQ_CHOOSE_CARD);
			return;
		}
		// The card row is handled above, so picking a card works without one. The next button
		// needs a card.
		if (cardModel == null) {
			showToastMessage(R.string.ecard_charge_no_card);
			return;
		}
		String money = null;
		if (selected == moneyList.size() - 1) {
			money = otherMoneyInput.getText().toString().trim();
		} else if (selected >= 0) {
			money = moneyList.get(selected).getJine();
		}
		// Accepts a whole number or one with up to two decimals, greater than zero. "20" and "0.5"
		// pass. "0.00" matches the pattern but fails the > 0 test. "12.345" and ".5" fail the
		// pattern.
		if (TextUtils.isEmpty(money) || !money.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(money) <= 0) {
			showToastMessage(R.string.ecard_charge_choose_money);
			return;
		}
		// REQ_PAY routes the payment screen's result back to onActivityResult.
		EcardChargePaywayActivity.start(this, money, cardModel, null, REQ_PAY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child screen that does not return RESULT_OK changes nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		// A RESULT_OK without a "card_modle" extra keeps the current card.
		if (requestCode == REQ_CHOOSE_CARD && data != null && data.getSerializableExtra("card_modle") != null) {
			cardModel = (GetMyCardAndOtherCardInfoResult.Card_Modle) data.getSerializableExtra("card_modle");
			showCard();
		} else if (requestCode == REQ_PAY) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
