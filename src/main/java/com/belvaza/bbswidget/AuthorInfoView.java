/*
 * Author header row for a post or reply. Both constructors inflate bbs_note_profile_container into
 * this layout and cache its child views, so the setters work right after construction. Each setter
 * updates one part: the avatar and its VIP mark, names, time, floor number, sex icon, and the
 * school, admin and stretch icons. Setting a custom name also makes that text open the user's home
 * page.
 */
package com.belvaza.bbswidget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.bbs.activity.HomePageActivity;
import com.belvaza.ui.util.TimeFormatter;
import com.belvaza.ui.widget.MarkImageView;
import com.belvaza.utils.ImageLoader;

public class AuthorInfoView extends LinearLayout {
    private MarkImageView avatarImage;
    private TextView authorNameText;
    private TextView replyText;
    private TextView timeText;
    private ImageView adminIcon;
    private ImageView sexIcon;
    private ImageView stretchIcon;
    private ImageView schoolIcon;
    private TextView floorNumText;
    private TextView customNameText;
    private View rootView;
    public AuthorInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AuthorInfoView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, the layout's views become children of this LinearLayout, so the
        // findViewById calls below find them on this view.
        LayoutInflater.from(getContext()).inflate(R.layout.bbs_note_profile_container, this, true);
        rootView = findViewById(R.id.bbs_author_container);
        // The container background is set to white in code, whatever the layout gives it.
        rootView.setBackgroundResource(com.belvaza.zbar.R.color.white);
        floorNumText = (TextView) findViewById(R.id.bbs_reply_floor_num);
        avatarImage = (MarkImageView) findViewById(R.id.bbs_author_img);
        authorNameText = (TextView) findViewById(R.id.bbs_note_author);
        replyText = (TextView) findViewById(R.id.act_bbs_note_reply);
        customNameText = (TextView) findViewById(R.id.bbs_note_author_customname);
        timeText = (TextView) findViewById(R.id.bbs_note_time_note);
        stretchIcon = (ImageView) findViewById(R.id.bbs_note_author_strech);
        sexIcon = (ImageView) findViewById(R.id.iv_sex);
        schoolIcon = (ImageView) findViewById(R.id.iv_choose_scope_school);
        adminIcon = (ImageView) findViewById(R.id.iv_interest_admin);
    }

    /**
     * Only 1 shows the school icon. Any other value hides it with GONE, so it also takes no space.
     */
    public void setSchoolVisibility(int i){
        if (i==1) {
            schoolIcon.setVisibility(View.VISIBLE);
        }else {
            schoolIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the string as given, whereas setTime treats its string as a timestamp.
     */
    public void setTimeText(String time) {
        timeText.setText(time);
    }

    public void setFloorNum(String floorNum) {
        floorNumText.setText(floorNum);
    }

    public void setAvatarClickListener(OnClickListener clickListener) {
        avatarImage.setOnClickListener(clickListener);
    }



    public void setAuthorName(String userName) {
        authorNameText.setText(userName);
    }

    public void setCustomName(String customName, final long userId) {
        customNameText.setText(customName);
        // Each call replaces the listener, so a tap opens the home page for the userId from the
        // latest call.
        customNameText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthorInfoView.this.getContext(),HomePageActivity.class);
                intent.putExtra("user_id", userId);
                AuthorInfoView.this.getContext().startActivity(intent);
            }
        });
    }

    /**
     * A non-VIP avatar gets setMark(-1) instead of a drawable id. The image then loads as a
     * circle, with the default circular icon as placeholder.
     */
    public void setAvatar(String avatar, boolean isVip) {
        if (isVip) {
            avatarImage.setMark(R.drawable.icon_real_v_bigger);
        } else {
            avatarImage.setMark(-1);
        }
        ImageLoader.load(getContext(), avatar).circle(true).placeholder(R.drawable.icon_default_circular).into(avatarImage);
    }

    public void setFloorVisible(boolean isFloor) {
        if (isFloor) {
            floorNumText.setVisibility(VISIBLE);
        }else {
            floorNumText.setVisibility(GONE);
        }
    }

    public void setSex(String sex) {
        // Any other value, including null or empty, shows the female icon.
        if ("男".equals(sex)) {
            sexIcon.setImageResource(R.drawable.icon_male);
        }else {
            sexIcon.setImageResource(R.drawable.icon_femal);
        }
    }

    public void setStretchVisible(boolean isVisible) {
        if (isVisible) {
            stretchIcon.setVisibility(VISIBLE);
        }else {
            stretchIcon.setVisibility(GONE);
        }
    }

    public void setTime(String time) {
        // Example: "1234567" is parsed with Long.valueOf and formatted by TimeFormatter, while
        // null, "", "-5" or "12.3" leave the text blank. An all-digit string too large for a long
        // makes Long.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(time)||! TextUtils.isDigitsOnly(time)) {
            timeText.setText("");
        }else {
            timeText.setText(TimeFormatter.format(Long.valueOf(time)));
        }
    }
    public void setAdminVisible(boolean isVisible) {
        if (isVisible) {
            adminIcon.setVisibility(VISIBLE);
        }else {
            adminIcon.setVisibility(GONE);
        }
    }
    /**
     * View.getRootView normally walks up to the top of the hierarchy. This override returns the
     * inflated author container instead.
     */
    @Override
    public View getRootView() {
        return rootView;
    }
}
