/*
 * Lists the user's own cards and other added cards, fetched together by loadCards, and returns a
 * card once its school's card service has been checked. Tapping an own card calls checkCard, which
 * hands the list and position to CardCheckCallback. The unbind and add-card screens are opened for
 * a result, and onActivityResult reloads both lists when either one returns RESULT_OK.
 */
package com.belvaza.ui.activity.ecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.belvaza.ecard.model.GetMyCardAndOtherCardInfoReqData;
import com.belvaza.ecard.model.GetMyCardAndOtherCardInfoResult;
import com.belvaza.ecard.recharge.EcardPreferences;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.ecard.EcardServiceCheckReqData;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.wanmei59.hieu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择校园卡：本人的卡和添加的其他卡（可左滑删除），点选后检查该校一卡通服务，
 * 以RESULT_OK带回 "card_modle" 和 "isok"。可选extra "default_card_id" 标出默认卡。
 */
public class ChooseEcardActivity extends BaseActivity {

	static final int REQ_ADD_CARD = 1001;
	private static final int REQ_UNBIND = 1002;

	ChooseEcardActivity activity;
	View contentView;
	ListView myCardList;
	ListView otherCardList;
	View otherCardLayout;
	View tipView;
	OtherCardAdapter myCardAdapter;
	SwipeCardAdapter otherCardAdapter;
	List cardList;
	List<GetMyCardAndOtherCardInfoResult.Card_Modle> myCards = new ArrayList<>();
	List<GetMyCardAndOtherCardInfoResult.Card_Modle> otherCards = new ArrayList<>();
	List<SwipeMenuLayout> openLayouts;
	SwipeCardAdapter.OnCardActionListener cardActionListener = new CardItemActionListener(this);
	/**
	 * This is null when the caller passed no "default_card_id" extra.
	 */
	String defaultCardId;
	boolean showTip;
	int tipState;
	int isOk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_ecard);
		activity = this;
		defaultCardId = getIntent().getStringExtra("default_card_id");
		// The tip flag is read from EcardPreferences once, when the screen is created.
		showTip = EcardPreferences.getInstance().isShowAddOtherCardTip();
		TitleView titleView = (TitleView) findViewById(R.id.choose_ecard_title);
		titleView.setTitle(getString(R.string.ecard_choose_title));
		titleView.getLeftView().setOnClickListener(new FinishClickListener(this));
		// 自己的校园卡在这里解绑
		titleView.getRightText().setText(R.string.ecard_unbind_title);
		titleView.getRightLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(ChooseEcardActivity.this, EcardUnbindActivity.class), REQ_UNBIND);
			}
		});
		contentView = findViewById(R.id.choose_ecard_content);
		myCardList = (ListView) findViewById(R.id.choose_ecard_my_list);
		otherCardList = (ListView) findViewById(R.id.choose_ecard_other_list);
		otherCardLayout = findViewById(R.id.choose_ecard_other_layout);
		tipView = findViewById(R.id.choose_ecard_tip);
		tipView.setOnClickListener(new CardPanelHideClickListener(this));
		findViewById(R.id.choose_ecard_add).setOnClickListener(new AddCardClickListener(this));
		myCardList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
				// position indexes myCards, so that list must keep the same order as the rows
				// myCardList shows.
				checkCard(myCards.get(position).getSchoolCustomerId(), myCards, position);
			}
		});
		loadCards();
	}

	private void loadCards() {
		// Both lists are emptied before the request goes out, so a reload after adding or
		// unbinding does not start from stale entries. The response is handled by
		// CardInfoCallback, built with this activity.
		myCards.clear();
		otherCards.clear();
		GetMyCardAndOtherCardInfoReqData reqData = new GetMyCardAndOtherCardInfoReqData();
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new CardInfoCallback(this));
	}

	/** 检查所选卡所在学校的一卡通服务，结果带卡返回 */
	void checkCard(String schoolCustomerId, List list, int position) {
		EcardServiceCheckReqData reqData = new EcardServiceCheckReqData(schoolCustomerId);
		// The list and position are given to CardCheckCallback together with this activity.
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new CardCheckCallback(this, list, position));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as backing out of the child screen, leaves the current lists
		// untouched.
		if ((requestCode == REQ_ADD_CARD || requestCode == REQ_UNBIND) && resultCode == RESULT_OK) {
			loadCards();
		}
	}
}
