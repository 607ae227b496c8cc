/*
 * Builds the author header for a post from a BbsAuthorInfo in one bindAuthor call. It sets the
 * avatar with a VIP mark, the name, a sex icon beside the school name and the formatted time, and
 * makes an avatar tap open the author's HomePageActivity. The remaining setters toggle the stretch
 * icon and floor number and replace the container background.
 */
package com.belvaza.bbswidget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.bbs.activity.HomePageActivity;
import com.belvaza.rest.entities.bbs.BbsAuthorInfo;
import com.belvaza.ui.util.TimeFormatter;
import com.belvaza.ui.widget.MarkImageView;
import com.belvaza.utils.ImageLoader;

/**
 * Profile row built into profileView, which is added to this layout. Setters return this for
 * chaining.
 */
public class AuthorProfileView extends LinearLayout {
    private LayoutInflater inflater;
    private MarkImageView avatarImage;
    private TextView authorNameText;
    private TextView schoolText;
    private TextView replyText;
    private TextView timeText;
    private ImageView stretchIcon;
    private TextView floorNumText;
    private View containerView;
    private View profileView;
    /**
     * Kept for image loading and for starting the home page from the avatar listener.
     */
    Context context;

    public AuthorProfileView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Stores context and looks up every child view. bindAuthor and the setters dereference these
     * fields, so the constructor runs this before them.
     */
    private void initViews(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Inflated with no parent, so the layout's root params are dropped and addView applies
        // LinearLayout's default params.
        profileView = inflater.inflate(R.layout.bbs_note_profile_container,null,false);
        addView(profileView);
        containerView = profileView.findViewById(R.id.bbs_author_container);
        // bg_bbs_profile is only the starting background; setContainerBackground can replace it.
        containerView.setBackgroundResource(R.color.bg_bbs_profile);
        floorNumText = (TextView) profileView.findViewById(R.id.bbs_reply_floor_num);
        avatarImage = (MarkImageView) profileView.findViewById(R.id.bbs_author_img);
        authorNameText = (TextView) profileView.findViewById(R.id.bbs_note_author);
        replyText = (TextView) profileView.findViewById(R.id.act_bbs_note_reply);
        // In this view the custom-name text holds the school name, with the sex icon as its left
        // drawable.
        schoolText = (TextView) profileView.findViewById(R.id.bbs_note_author_customname);
        timeText = (TextView) profileView.findViewById(R.id.bbs_note_time);
        stretchIcon = (ImageView) profileView.findViewById(R.id.bbs_note_author_strech);
    }

    public AuthorProfileView bindAuthor(final BbsAuthorInfo info) {
        // getVip is a boxed Boolean, so the null test comes before unboxing, and null counts as
        // non-VIP.
        if (info.getVip() != null && info.getVip()) {
            avatarImage.setMark(R.drawable.icon_real_v_bigger);
        } else {
            avatarImage.setMark(-1);
        }
        ImageLoader.load(context, info.getIcon()).circle(true).placeholder(R.drawable.icon_default_circular).into(avatarImage);
        // A null or empty name is shown as empty text, and so is a missing school name below.
        authorNameText.setText(TextUtils.isEmpty(info.getName())? "" : info.getName());
        // isEmpty runs first, so a null sex never reaches equals. Null, empty or any other value
        // shows the female icon.
        if (!TextUtils.isEmpty(info.getSex()) && info.getSex().equals("男")) {
            schoolText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_male, 0, 0, 0);
        }else {
            schoolText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_femal, 0, 0, 0);
        }
        schoolText.setText(TextUtils.isEmpty(info.getSchoolName()) ? "": info.getSchoolName());
        timeText.setText(TimeFormatter.format(Long.valueOf(info.getTime())));
        // The listener captures this info, so each bind replaces it and a tap opens the page of
        // the most recently bound author.
        avatarImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthorProfileView.this.context,HomePageActivity.class);
                intent.putExtra("user_id", info.getUserId());
                AuthorProfileView.this.context.startActivity(intent);
            }
        });


        return this;
    }

    public AuthorProfileView setStretchVisible(boolean isVisible) {
        if (isVisible) {
            stretchIcon.setVisibility(VISIBLE);
        }else {
            stretchIcon.setVisibility(GONE);
        }
        return this;
    }

    public AuthorProfileView setContainerBackground(int resId) {
        containerView.setBackgroundResource(resId);
        return this;
    }

    /**
     * floorNum is written only when the number is shown; hiding it leaves the previous text in the
     * view.
     */
    public AuthorProfileView setFloorNum(boolean isFloor, String floorNum) {
        if (isFloor) {
            floorNumText.setVisibility(VISIBLE);
            floorNumText.setText(floorNum);

        }else {
            floorNumText.setVisibility(GONE);
        }
        return this;
    }
}
