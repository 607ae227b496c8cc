/*
 * Chat screen that shows a conversation in a list and sends text and image messages through a
 * ChatPresenter. The static helpers build the launch intent with the peer id under "userId" and a
 * number under "type". onCreate reads these extras, wires the views and listeners, creates and
 * starts the presenter, and then sends any messages handed over in the intent. The presenter calls
 * back through the ChatView methods, such as addMessage, addHistoryMessages and onSendResult,
 * which edit the shared messages list and redraw the adapter. The presenter is released in
 * onDestroy.
 */
package com.belvaza.imnew.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.common.lib.image.ImagePicker;
import com.belvaza.emoji.FaceRelativeLayout;
import com.belvaza.imnew.adapter.ChatMessageAdapter;
import com.belvaza.imnew.model.ChatMessage;
import com.belvaza.imnew.model.kefu.ChatMessageFactory;
import com.belvaza.imnew.presenter.ChatPresenter;
import com.belvaza.imnew.view.ChatView;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;
import com.belvaza.utils.LogUtil2;

import java.util.ArrayList;
import java.util.List;

public class WXChatActivity extends BaseActivity implements View.OnClickListener,
        ChatView {

    private int chatType;
    private String userId;

    private ListView listView;
    protected ImageButton emojiButton;
    protected ImageButton picButton;
    /**
     * The order matters: ImagePickDialogListener maps index 0 to the album and index 1 to the
     * camera.
     */
    protected final String[] pickOptions = new String[]{"选择本地图片", "拍照"};
    protected Button sendButton;
    protected EditText messageInput;
    protected FaceRelativeLayout faceLayout;
    private TitleView titleView;
    ChatPresenter chatPresenter;
    /**
     * The adapter reads this same list directly, and ChatScrollListener reads its first element,
     * so every change here must be followed by notifyDataSetChanged.
     */
    List<ChatMessage> messages = new ArrayList<ChatMessage>();
    private ChatMessageAdapter adapter;
    private LoginUserResult loginUser;
    private ApplicationPreference preference;
    /**
     * Set by ImagePickCallback just before it calls sendImageMessage, which reads it.
     */
    String imagePath;

    public static final String EXTRA_FROM_KEFU = "key_from_kefu";
    public static final String EXTRA_IMAGE_PATH = "key_image_path";
    public static final String EXTRA_AUTO_SEND_KEFU = "key_is_auto_send_kefu";
    /**
     * Starts the login-or-prepare thread and launches the activity right away without waiting for
     * that thread; type 0 marks a one-to-one chat.
     */
    public static void startChat(Context context, String uid) {
    	new ChatSessionStartThread().start();
        Intent intent = new Intent(context, WXChatActivity.class);
        intent.putExtra("userId", uid);
        intent.putExtra("type", 0);
        LogUtil2.debug("单聊聊天id" + uid);
        context.startActivity(intent);
    }
    
    /**
     * Unlike startChat, this starts no login thread; type 1 is passed.
     */
    public static void startGroupChat(Context context, String uid) {
        Intent intent = new Intent(context, WXChatActivity.class);
        intent.putExtra("userId", uid);
        intent.putExtra("type", 1);
        LogUtil2.debug("群组聊天id" + uid);
        context.startActivity(intent);
    }

    /**
     * Starts the login-or-prepare thread, but starting the returned intent is left to the caller.
     */
    public static Intent createChatIntent(Context context, String username) {
    	new ChatSessionInitThread().start();
        Intent intent = new Intent(context, WXChatActivity.class);
        intent.putExtra("userId", username);
        intent.putExtra("type", 0);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_new_activity_chat);
        preference = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class);
        loginUser = preference.getUserInfo();
        userId = getIntent().getStringExtra("userId");
        // Falls back to -1 when the extra is missing.
        chatType = getIntent().getIntExtra("type", -1);
        initViews();
        adapter = new ChatMessageAdapter(this, messages);
        listView.setAdapter(adapter);
        
        // Every branch builds the same presenter, so it is always assigned.
        if (isServiceUser()) {
            if (!ChatClient.getInstance().isLoggedInBefore()) {
            	chatPresenter = new com.belvaza.imnew.presenter.impl.ChatPresenterImpl(this, this);
            } else {
            	chatPresenter = new com.belvaza.imnew.presenter.impl.ChatPresenterImpl(this, this);
            }
        } else {
            chatPresenter = new com.belvaza.imnew.presenter.impl.ChatPresenterImpl(this, this);
        }
        // The presenter must be started before sendPendingMessages, which sends through it.
        chatPresenter.start();
        sendPendingMessages();
    }

    private void sendPendingMessages() {
        // For example, a true flag with only an image path sends a single image message, while a
        // false flag sends nothing whatever other extras are present.
        boolean autoSend = getIntent().getBooleanExtra(EXTRA_AUTO_SEND_KEFU, false);
        // This local hides the imagePath field, which is left untouched here.
        String imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        String fromKefu = getIntent().getStringExtra(EXTRA_FROM_KEFU);
        // Needs the flag plus a text or an image path; when it holds, the text message and then the
        // image message are sent, each only if present.
        if (autoSend && (!TextUtils.isEmpty(fromKefu) || !TextUtils.isEmpty(imagePath))) {
        	if (!TextUtils.isEmpty(fromKefu)) {
        		chatPresenter.sendMessage(ChatMessageFactory.createTextMessage(fromKefu));
        	}
        	if (!TextUtils.isEmpty(imagePath)) {
        		chatPresenter.sendMessage(ChatMessageFactory.createImageMessage(imagePath));
        	}
        }
    }

    private void initViews() {
        titleView = (TitleView) findView(R.id.titleView);
        titleView.getBackView().setVisibility(View.VISIBLE);
        titleView.getBackView().setOnClickListener(new BackClickListener(this));
        titleView.getRightLayout().setVisibility(View.VISIBLE);
        titleView.getRightIcon().setVisibility(View.GONE);
        titleView.getRightText().setVisibility(View.VISIBLE);
        titleView.getRightText().setText("常见问题");
        titleView.getRightLayout().setOnClickListener(new HelpClickListener(this));
        picButton = (ImageButton) findView(R.id.bottom_pic_onclick);
        picButton.setOnClickListener(this);
        emojiButton = (ImageButton) findView(R.id.bottom_emoji_onclick);
        sendButton = (Button) findView(R.id.btnSendContent);
        sendButton.setOnClickListener(this);
        messageInput = (EditText) findView(R.id.bbs_note_post_edit);
        faceLayout = (FaceRelativeLayout) findView(R.id.layout_keyboard_container);
        faceLayout.setEditText(messageInput);
        faceLayout.setEmojiButton(emojiButton);
        faceLayout.setKeyboardVisibilityListener(new KeyboardStateListener(this));
        // The emoji panel starts hidden; a list touch or the back key hides it again.
        faceLayout.setVisibility(View.GONE);
        listView = (ListView) findView(R.id.chatListView);
        // Normal transcript mode scrolls to newly added rows only when the list is already showing
        // its bottom.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setOnTouchListener(new ChatTouchListener(this));
        listView.setOnScrollListener(new ChatScrollListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only the send and picture buttons register this activity as their listener; the emoji
        // button is handed to faceLayout instead.
        switch (v.getId()) {
            case R.id.btnSendContent:
            	sendTextMessage();
                break;
            case R.id.bottom_pic_onclick:
                showImagePicker();
                break;
        }
    }


    private void showImagePicker() {
        // Limits the picker to one image; the callback reads only the first path in any case.
        ImagePicker.ImagePickerBuilder picker = ImagePicker.with(this).setMaxCount(1).build();
        picker.setCallback(new ImagePickCallback(this));
        new AlertDialog.Builder(this).setTitle("图片选择")
                .setItems(pickOptions, new ImagePickDialogListener(this, picker))
                .setNegativeButton("取消", new DialogCancelListener(this)).show();
    }

    private boolean isServiceUser() {
        // sendTextMessage and sendImageMessage build a message only when this holds.
        return "66".equals(userId);
    }
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds once the screen is destroyed.
        chatPresenter.destroy();
    }
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // A back press while the emoji panel is visible only hides the panel and consumes the key;
        // otherwise the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(faceLayout.getVisibility()==View.VISIBLE){
                faceLayout.setVisibility(View.GONE);
                result = true;
            }
        }
        if (!result) {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected() {
	}

	@Override
	public void onRefresh() {
	}
    
	@Override
	protected void onResume() {
		super.onResume();
		// The title comes from the presenter and is set again each time the screen returns to the
		// front.
		titleView.setTitle(chatPresenter.getTitle());
	}

	@Override
	protected void onPause() {
		super.onPause();
		chatPresenter.saveDraft(null);
	}

	@Override
	public void onInputText(String content) {
	}

	@Override
	public void sendTextMessage() {
		// Empty input sends nothing; after a send, the input box is cleared.
		if (!TextUtils.isEmpty(messageInput.getText().toString())) {
			ChatMessageFactory message  = null;
			 if (isServiceUser()) {
				 message = ChatMessageFactory.createTextMessage(messageInput.getText()
						 .toString());
			 }
			 this.chatPresenter.sendMessage(message);
            messageInput.setText("");
        }
	}
	
	public void sendChatMessage(Message message) {
		// Wraps an SDK Message so that it goes through the same presenter send path.
		this.chatPresenter.sendMessage(new ChatMessageFactory(message));
	}

	@Override
	public void sendImageMessage() {
		ChatMessageFactory message = null;
		if (isServiceUser()) {
			message = ChatMessageFactory.createImageMessage(imagePath);
		}
		chatPresenter.sendMessage(message);
	}

	@Override
	public void refreshMessages() {
		titleView.setTitle(chatPresenter.getTitle());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onTimeout() {
	}

	@Override
	public void addMessage(ChatMessage msg) {
		// A null message adds nothing and only redraws the list.
		if (msg == null) {
	            adapter.notifyDataSetChanged();
	            return;
	        }
	        // Each new message is linked to the one before it, or to null if it is the first. For
	        // example, with 3 messages loaded, a new message links to messages.get(2).
	        if (messages.size() == 0) {
	            msg.setPreviousMessage(null);
	        } else {
	            msg.setPreviousMessage(messages.get(messages.size() - 1));
	        }
		messages.add(msg);
		adapter.notifyDataSetChanged();
		// Jumps to the newest row.
		listView.setSelection(adapter.getCount() - 1);
	}
	
	@Override
	public void addHistoryMessages(List<ChatMessage> list) {
		LogUtil2.debug("新增消息数量：" + list.size());
		// The older messages go in front of the existing ones and keep their own order.
		this.messages.addAll(0, list);
	        // skip ends up equal to list.size(), so the selection lands on the message that was
	        // first before the insert. For example, 20 loaded rows put the selection at index 20.
	        int skip = 0;
	        for (int i = 0; i < list.size(); i++) {
	        	ChatMessage msg = list.get(i);
	            // Links are set only within the batch; the adapter's getView relinks every row to
	            // its neighbour when the row is drawn.
	            if (i == 0) {
	                msg.setPreviousMessage(null);
	            } else {
	                msg.setPreviousMessage(list.get(i - 1));
	            }
	            skip++;
	        }
		adapter.notifyDataSetChanged();
		listView.setSelection(skip);
		}

	@Override
	public void clearMessages() {
			// Clears the list and refreshes the adapter.
			messages.clear();
			adapter.notifyDataSetChanged();
	}

	@Override
	public void onHistoryEnd() {
	}

	@Override
	public void resendMessage(ChatMessage message) {
	        // Resending appends the message as a new row at the end of the list.
	        addMessage(message);
	    }

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onSendResult(int code, String msg, ChatMessage message) {
		// The list is redrawn for every result code; code 90012 also shows a fixed notice to the
		// user.
		adapter.notifyDataSetChanged();
		if (code == 90012) {
			showMessage("对方没有注册掌上校园账户或使用低版本掌上校园");
		} 
	}

	@Override
	public void fillInputWith(ChatMessage message) {
		// Puts the message's content into the input box, replacing whatever was typed.
		messageInput.setText(message.getContent());
	    }
}
