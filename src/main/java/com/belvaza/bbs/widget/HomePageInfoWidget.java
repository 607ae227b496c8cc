/*
 * Fills a user's profile header from a user-info result and a follow-count result, and sets up its
 * follow button. initViews finds the views and hides the count rows and the button. bindUserInfo
 * then shows or hides parts depending on whether the account is enabled, loads the avatar and
 * cover images, fills name, school and signature, and, when counts are present, styles the button
 * for one of three cases recorded in attentionState. The last loaded cover URLs are kept in fields
 * so that repeated binds skip reloading an unchanged cover image.
 */
package com.belvaza.bbs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.common.lib.log.Logger2;
import com.belvaza.follow.model.AttentionResult;
import com.belvaza.rest.entities.bbs.BbsUserInfoResult;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.ui.widget.MarkImageView;
import com.belvaza.utils.ImageLoader;
import com.belvaza.utils.NumberFormatter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class HomePageInfoWidget extends AbsLinearLayout {

	private ImageView coverImage;
	private MarkImageView avatar;
	private TextView tv_interest_des;
	private TextView attentionButton;
	private LinearLayout noBbsLL;
	private TextView tv_no_bbs;
	private TextView nicknameText;
	private ImageView nameIcon;
	private TextView schoolNameText;
	private LinearLayout schoolnotes_ll;
	private ApplicationPreference preference;
	private LoginUserResult loginUser;
	private LinearLayout fansLayout;
	private LinearLayout attentionLayout;
	private LinearLayout interestLayout;

	private TextView fansCountText;
	private TextView attentionCountText;
	private TextView interestCountText;
    private LinearLayout mLayoutInfo;
    private LinearLayout noNotesLayout;

	private TextView tv_cancel_cancel;

	/**
	 * Last URL drawn into the cover from the avatar picture. The next bind compares against it so
	 * an unchanged picture is not loaded again.
	 */
	private String customPicUrl = "";
	/**
	 * Last dedicated cover URL loaded. It plays the same role as customPicUrl for the branch where
	 * the user has a cover of their own.
	 */
	private String userCoverPicUrl = "";
	// 1: own profile, 2: already followed, 3: not followed
	public int attentionState ;
	/** Runs the follow button's delayed refresh. */
	final Handler handler = new Handler();

	public static final String USER_PIC = "userPic";

	public HomePageInfoWidget(Context context) {
		super(context);
	}

	public HomePageInfoWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Decodes the image file at imgpath. A missing file is caught and yields null, and
	 * BitmapFactory also returns null when the data cannot be decoded. The finally block closes
	 * the stream on both paths.
	 */
	public static Bitmap loadBitmap(String imgpath){
		Bitmap bitmap;
		FileInputStream in = null;
		try {
			in = new FileInputStream(imgpath);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			bitmap = null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

    public TextView getAttentionButton(){
        return attentionButton;
    }

	/**
	 * Writes to the views found in initViews, so it must run after them. With a null model nothing
	 * changes, because both blocks require it. isCampus forces the own-profile button even when
	 * userid belongs to another user.
	 */
	public void bindUserInfo(BbsUserInfoResult model,
                             AttentionResult attentionResult,
                             long userid,
                             boolean isCampus) {
		// Both beans are fetched on every bind. loginUser is read below to tell the viewer's own
		// profile from another user's.
		preference = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class);
		loginUser = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);

		if (model != null) {
            // A disabled account hides the button, counts and notes and shows the cancellation
            // text. The count block below also requires isEnable, so a disabled account never
            // shows them again in this call.
            if (model.isEnable()) {
                noNotesLayout.setVisibility(View.VISIBLE);
                tv_cancel_cancel.setVisibility(View.GONE);
            } else {
                attentionButton.setVisibility(View.GONE);
                mLayoutInfo.setVisibility(View.GONE);
                noNotesLayout.setVisibility(View.GONE);
                tv_cancel_cancel.setVisibility(View.VISIBLE);
            }

			if (model.isVip()) {
				avatar.setMark(R.drawable.icon_real_v_bigger);
			} else {
				avatar.setMark(-1);
			}
            // The avatar is reloaded on every bind, with the circular default image shown while
            // loading.
            ImageLoader.load(getContext(), model.getCustomPic()).circle(true).placeholder(R.drawable.icon_default_circular).into(avatar);
			// Without a dedicated cover, the avatar URL drawn as a circle fills the cover. In
			// either branch the image loads only when its URL differs from the stored one: binding
			// cover URL X twice loads X once. The URL is stored afterwards either way.
			if (model.getUserCoverPic() == null) {
				if (!TextUtils.equals(customPicUrl, model.getCustomPic())) {
					ImageLoader.load(getContext(), model.getCustomPic()).placeholder(-1)
							.transform(new ImageLoader.CircleTransform(getContext())).into(coverImage);
				}
				customPicUrl = model.getCustomPic();
			} else {
				if (!userCoverPicUrl.equals(model.getUserCoverPic())) {
					ImageLoader.load(getContext(), model.getUserCoverPic()).placeholder(-1).into(coverImage);
				}
				userCoverPicUrl = model.getUserCoverPic();
				Logger2.debug("个人主页封面图", model.getUserCoverPic());
			}
			nicknameText.setText(model.getNickName());
			// Only a sex value equal to the given literal picks the male icon; every other value
			// gets the female one.
			if (model.getSex().equals("男")) {
				nameIcon.setBackgroundResource(R.drawable.homepage_icon_male);
			} else {
				nameIcon.setBackgroundResource(R.drawable.homepage_icon_female);
			}
			schoolNameText.setText(model.getCustomName_());
			// An empty signature hides the line, and a later bind with a signature shows it again.
			if (TextUtils.isEmpty(model.getPersionSignature())) {
                tv_interest_des.setVisibility(View.GONE);
			} else {
                tv_interest_des.setVisibility(View.VISIBLE);
				tv_interest_des.setText(model.getPersionSignature());
			}
		}

		// Counts and the button appear only with both results and an enabled account. Otherwise
		// the count rows keep the GONE state from initViews or whatever an earlier bind left.
		if (attentionResult != null && model != null && model.isEnable()) {
            mLayoutInfo.setVisibility(View.VISIBLE);
			fansCountText.setText(NumberFormatter.format(attentionResult.getFansCount()));
			attentionCountText.setText(NumberFormatter.format(attentionResult.getConcernCount()));
			interestCountText.setText(NumberFormatter.format(attentionResult.getCircleCount()));

            fansLayout.setVisibility(View.VISIBLE);
            attentionLayout.setVisibility(View.VISIBLE);
            interestLayout.setVisibility(View.VISIBLE);

			// The viewer's own id, or a campus page, gets the profile label and state 1. Only the
			// text changes here, so color and background stay as the layout or an earlier bind
			// left them. No click listener is set in this branch; callers can reach the button
			// through getAttentionButton.
			if (loginUser.getId() == userid || isCampus) {
				setAttentionButtonText(getContext().getString(R.string.homepage_button_profile));
                attentionButton.setVisibility(View.VISIBLE);
				attentionState = 1;
			} else {
				// Followed users get state 2 and the dimmed style; others get state 3 and the
				// normal style. The matching action string, cancel or add, is also written to the
				// shared preference.
				if (attentionResult.isConcern()) {
					preference.setAttentionState("cancel");
					setAttentionButtonText(getContext().getString(R.string.already_attention_button));
					attentionButton.setTextColor(getContext().getResources().getColor(R.color.attention_already_text_color));
					attentionButton.setBackgroundResource(R.drawable.btn_small_disenabled);
                    attentionButton.setVisibility(View.VISIBLE);
					attentionState = 2;
				} else {
					preference.setAttentionState("add");
					setAttentionButtonText(getContext().getString(R.string.attention_button));
					attentionButton.setTextColor(getContext().getResources().getColor(com.belvaza.zbar.R.color.white));
					attentionButton.setBackgroundResource(R.drawable.btn_small_normal);
                    attentionButton.setVisibility(View.VISIBLE);
					attentionState = 3;
				}
				// Each bind sets a new listener, replacing the previous one; it holds this widget
				// and the profile's user id.
				attentionButton.setOnClickListener(new CountViewHolder(this, userid));
			}
		}
	}

	public void setNoBbsText(String value) {
		tv_no_bbs.setText(value);
	}

	public void setNoBbsVisible(boolean isVisile) {
		if (isVisile) {
			noBbsLL.setVisibility(View.VISIBLE);
		} else {
			noBbsLL.setVisibility(View.GONE);
		}
	}

	public ImageView getCoverImage() {
		return coverImage;
	}

	public void setAttentionButtonText(String info) {
		attentionButton.setText(info);
	}

	public void setSchoolNotesVisible(boolean isShow) {
		if (isShow) {
			schoolnotes_ll.setVisibility(View.VISIBLE);
		} else {
			schoolnotes_ll.setVisibility(View.GONE);
		}
	}

	public MarkImageView getAvatar() {
		return avatar;
	}

	public TextView getFansCountText() {
		return fansCountText;
	}

	public TextView getAttentionCountText() {
		return attentionCountText;
	}

	public TextView getInterestCountText() {
		return interestCountText;
	}

	public LinearLayout getFansLayout() {
		return fansLayout;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.home_page_info;
	}

	public LinearLayout getAttentionLayout() {
		return attentionLayout;
	}

	public LinearLayout getInterestLayout() {
		return interestLayout;
	}

	@Override
	protected void initViews() {
		tv_cancel_cancel = findView(R.id.accout_cancel_tv);
		coverImage = findView(R.id.iv_interest_cover);
		avatar = (MarkImageView) findViewById(R.id.my_pic);
		nameIcon = (ImageView) findViewById(R.id.home_page_name_icon);
		tv_interest_des = findView(R.id.tv_interest_des);
		attentionButton = findView(R.id.btn_interest_add);

		nicknameText = (TextView) findView(R.id.home_page_username);
		schoolNameText = (TextView) findView(R.id.home_page_schoolname);

		noBbsLL = findView(R.id.layout_no_bbs);
		tv_no_bbs = findView(R.id.homepage_no_bbs);
		schoolnotes_ll = findView(R.id.schoolnotes);

		fansCountText = findView(R.id.fans_num_tv);
		attentionCountText = findView(R.id.attention_num_tv);
		interestCountText = findView(R.id.interest_num_tv);

		fansLayout = findView(R.id.homepage_fans_ll);
		attentionLayout = findView(R.id.homepage_attention_ll);
		interestLayout = findView(R.id.homepage_interest_ll);
        mLayoutInfo = findView(R.id.homepage_info_ll);
        noNotesLayout = findView(R.id.no_nots_ll);

		// These stay hidden until bindUserInfo has counts for an enabled account.
		fansLayout.setVisibility(View.GONE);
		attentionLayout.setVisibility(View.GONE);
		interestLayout.setVisibility(View.GONE);
        attentionButton.setVisibility(GONE);
	}

}
