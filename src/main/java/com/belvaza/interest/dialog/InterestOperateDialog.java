/*
 * Action menu for a circle post whose visible rows depend on four flags given to the constructor.
 * onCreate wires every row to onClick and hides rows in three passes: own post, manager rights,
 * banned state. onClick dismisses the dialog and forwards the tapped row to the OperateCallback,
 * whose methods do nothing by default.
 */
package com.belvaza.interest.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.ui.widget.BaseDialog;

/**
 * 兴趣圈帖子操作弹层
 * @ClassName: InterestOperateDialog
 */
public class InterestOperateDialog extends BaseDialog implements View.OnClickListener {
	/**
	 * May be null; onClick checks before each call, so a tap without a callback only closes the
	 * dialog.
	 */
	private OperateCallback callback;
	private TextView reportText;
	private TextView shieldBbsText;
	private TextView shieldPublisherText;
	private TextView removeText;
	private TextView gagText;
	private TextView topText;
	private TextView cancelText;

	/**
	 * 当前用户权限是否管理本兴趣圈
	 */
	private boolean canManage;

	/**
	 * 为真时不显示置顶
	 */
	private boolean canTop;

    /**
     * 是否为自己发的帖子
     */
	private boolean isSelf;

    /**
     * 是否已经被禁言
     */
    private boolean isBanned;
	
	/**
	 * The flags are only stored here; they take effect when onCreate builds the rows.
	 */
	public InterestOperateDialog(Context context,boolean canManage,boolean canTop,boolean isSelf,boolean isBanned) {
		super(context);
		this.canManage = canManage;
		this.canTop = canTop;
		this.isSelf = isSelf;
		this.isBanned = isBanned;
	}
	
	public void setCallback(OperateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// dismiss runs before the callback for every row, cancel included.
		dismiss();
       switch(v.getId()){
           case R.id.tv_canel:
               if (callback != null) {
                   callback.onCancel();
               }
               break;
           case R.id.tv_report_bbs:
               if (callback != null) {
                   callback.onReport();
               }
               break;
           case R.id.tv_shield_bbs:
               if (callback != null) {
                   callback.onShield();
               }
               break;
           case R.id.tv_shield_publisher:
               if (callback != null) {
                   callback.onShieldPublisher();
               }
               break;
           case R.id.tv_top_bbs:
               if (callback != null) {
                   callback.onTop();
               }
               break;
           case R.id.tv_remove_bbs:
               if (callback != null) {
                   callback.onRemove();
               }
               break;
           case R.id.tv_gag_publisher:
               if (callback != null) {
                   callback.onGag();
               }
               break;

           default:
               break;
       }
	}

	/**
	 * The checks below only set GONE and never restore visibility, so a row hidden by one rule
	 * stays hidden. Example: a manager on their own post, with canTop and isBanned false, keeps
	 * remove, top and cancel from the layout.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interest_dialog_interest_operate);
 
        reportText = (TextView) findView(R.id.tv_report_bbs);
        reportText.setOnClickListener(this);
        shieldBbsText = (TextView) findView(R.id.tv_shield_bbs);
        shieldBbsText.setOnClickListener(this);
        shieldPublisherText = (TextView) findView(R.id.tv_shield_publisher);
        shieldPublisherText.setOnClickListener(this);
        removeText = (TextView) findView(R.id.tv_remove_bbs);
        removeText.setOnClickListener(this);
        gagText = (TextView) findView(R.id.tv_gag_publisher);
        gagText.setOnClickListener(this);
        topText = (TextView) findView(R.id.tv_top_bbs);
        topText.setOnClickListener(this);
        cancelText = (TextView) findView(R.id.tv_canel);
        cancelText.setOnClickListener(this);

        /**
         * 如果是自己的帖子
         *      隐藏举报、屏蔽与禁言
         */

        if(isSelf){
            reportText.setVisibility(View.GONE);
            shieldBbsText.setVisibility(View.GONE);
            shieldPublisherText.setVisibility(View.GONE);
            gagText.setVisibility(View.GONE);
        }

        /**
         * 如果不是管理员
         *      隐藏删除、禁言与置顶
         */
        if (!canManage) {
            // Gag is hidden here as well, so it shows only for a manager on someone else's post
            // who is not banned.
            removeText.setVisibility(View.GONE);
            gagText.setVisibility(View.GONE);
            topText.setVisibility(View.GONE);
        } else if (canTop) {
            /**
             * 管理员且canTop为真时
             *      不显示置顶
             */
                topText.setVisibility(View.GONE);
        }

        /**
         * 如果被禁言
         *      隐藏举报、屏蔽、禁言与删除
         */
        if(isBanned){
            // Banned state hides every row but top and cancel; top still follows the manager rules
            // above.
            reportText.setVisibility(View.GONE);
            shieldBbsText.setVisibility(View.GONE);
            shieldPublisherText.setVisibility(View.GONE);
            gagText.setVisibility(View.GONE);
            removeText.setVisibility(View.GONE);
        }
	}

	/**
	 * Abstract with empty defaults so callers override only the actions they handle.
	 */
	public abstract static class OperateCallback {
		/** 帖子举报 */
		protected void onReport() {
		}
		
		/** 屏蔽帖子 */
		protected void onShield() {
		}

		/** 屏蔽发帖用户 */
		protected void onShieldPublisher() {
		}
		
		/** 删除帖子 */
		protected void onRemove() {
		}
		
		/** 禁言发帖用户 */
		protected void onGag() {
		}

		/** 置顶帖子 */
		protected void onTop() {
		}

		/** 取消操作 */
		protected void onCancel() {
		}
	}
}
