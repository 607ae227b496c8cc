/*
 * Runs one background thread that posts forum entries one at a time from a queue, uploading any
 * listed image paths as multipart "photos" parts. Callers add items with enqueue, which starts the
 * thread on first use. run blocks on the queue and sends each item only when the network is
 * available, then sends a success or failure broadcast. Failed items are kept in a synchronized
 * list so getAllItems can show them with the pending and in-flight ones, and retryFailed moves one
 * back into the queue; stopRunning ends the loop, after which run clears the shared instance.
 */
package com.belvaza.interest.business;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.beldatix.common.utils.AppUtils;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.common.lib.net.NetFormPart;
import com.belvaza.rest.entities.bbs.PublishBbsReqData;
import com.belvaza.rest.entities.bbs.PublishBbsResponseData;
import com.belvaza.rest.entities.bbs.PublishBbsResult;
import com.belvaza.support.SystemApplication;
import com.belvaza.utils.LogUtil2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 异步发帖类（队列式）
 * 
 * @ClassName: AsynPublishBbs
 */
public class AsynPublishBbs extends Thread {
	/** 实例对象 */
	public static AsynPublishBbs instance;

	/**
	 * Application context taken in the constructor; used only to send the result broadcasts.
	 */
	private Context context;

	/** 请求队列 */
	private BlockingQueue<AsynPublishBbsItem> pendingQueue;

	/** 失败队列 */
	private List<AsynPublishBbsItem> failedItems;

	/**
	 * Item the worker thread is posting right now; set from take and reset to null after each
	 * attempt, so getAllItems includes it only while a post is in progress.
	 */
	private AsynPublishBbsItem currentItem;

	/** 是否正在运行 */
	private volatile boolean running;

	/**
	 * Lazily creates the shared worker; the thread is not started here but by the first enqueue.
	 */
	public static AsynPublishBbs getInstance() {
		if (instance == null) {
			instance = new AsynPublishBbs();
		}
		return instance;
	}

	/**
	 * running starts true so the loop in run begins as soon as start is called.
	 */
	public AsynPublishBbs() {
		pendingQueue = new LinkedBlockingDeque<AsynPublishBbsItem>();
		failedItems = Collections.synchronizedList(new ArrayList<AsynPublishBbsItem>());

		currentItem = null;
		running = true;
		context = SystemApplication.getInstance();
	}

	/**
	 * Collects failed, in-flight and pending items and sorts them with compareTo, so the newest
	 * tempId comes first whichever collection an item came from. Example: failed 5, current 9 and
	 * pending 7 give 9, 7, 5.
	 */
	public List<AsynPublishBbsItem> getAllItems() {
		List<AsynPublishBbsItem> result = new ArrayList<AsynPublishBbsItem>();

		// Iterating a synchronized list needs a lock on the list itself; the pending deque needs
		// none because LinkedBlockingDeque iterators are weakly consistent.
		synchronized (failedItems) {
			for (AsynPublishBbsItem item : failedItems) {
				result.add(item);
			}
		}

		if (currentItem != null) {
			result.add(currentItem);
		}

		for (AsynPublishBbsItem item : pendingQueue) {
			result.add(item);
		}

		Collections.sort(result);

		return result;
	}

	/** 重试失败项 */
	public void retryFailed(long tempId) {
		AsynPublishBbsItem retryItem = null;

		synchronized (failedItems) {
			// There is no break, so if two failed items share a tempId the last one found is
			// retried.
			for (AsynPublishBbsItem _item : failedItems) {
				if (tempId == _item.getTempId()) {
					retryItem = _item;
				}
			}
		}

		// The item is queued before it is removed, so it is never missing from both collections at
		// once.
		if (retryItem != null) {
			// 提交到发帖队列
			enqueue(retryItem);
			// 从失败队列移除
			failedItems.remove(retryItem);
		}
	}

	/**
	 * 添加请求队列
	 * 
	 * @return true 成功，false 失败
	 */
	public boolean enqueue(AsynPublishBbsItem item) {
		boolean success = false;
		// offer on a LinkedBlockingDeque built with no capacity returns false only when it already
		// holds Integer.MAX_VALUE items.
		if (pendingQueue.offer(item)) {
			success = true;
			// 如果线程未启动，则启动
			if (!isAlive()) {
				LogUtil2.debug("--线程未启动，开始启动---");
				start();
			}
		}
		return success;
	}

	/** 停止轮询 */
	public void stopRunning() {
		// Clearing the flag alone would leave the thread blocked in take; interrupt wakes it so
		// the loop re-checks running and exits.
		running = false;
		interrupt();
	}

	/** 清空请求队列与失败队列 */
	public void clearAll() {
		// currentItem is not touched, so a post already in progress still completes and may be
		// added back to failedItems.
		pendingQueue.clear();
		failedItems.clear();
	}

	public void run() {
		while (running) {
			currentItem = null;
			try {
				// Blocks until an item arrives; an interrupt lands in the catch, and continue
				// re-checks running, which is how stopRunning ends the loop.
				currentItem = pendingQueue.take();
			} catch (InterruptedException e1) {
				e1.printStackTrace();
				continue;
			}

			if (currentItem == null) {
				stopRunning();
				continue;
			}

			PublishBbsReqData reqData = currentItem.getReqData();
			List<NetFormPart> files = new ArrayList<NetFormPart>();

			// Each image path becomes one form part named "photos", in list order; a null or empty
			// list sends the post with no files.
			List<String> imgPathList = reqData.getImgPath();
			if (imgPathList != null && imgPathList.size() > 0) {
				String[] imgPaths = new String[imgPathList.size()];

				for (int i = 0; i < imgPaths.length; i++) {
					imgPaths[i] = imgPathList.get(i);
					files.add(new NetFormPart("photos", imgPaths[i]));
				}
			}
			try {
				// Without a network the post is not attempted and the item goes straight to the
				// failed list with a fixed message.
				if(AppUtils.isNetworkAvailable()){

					LogUtil2.debug("---兴趣圈异步发帖入参："+currentItem.getReqData().toJsonString());
					BbsBusiness bus = new BbsBusiness();
					// Synchronous call on this worker thread: the request JSON is sent with the
					// files and the reply is parsed with a new PublishBbsResponseData.
					PublishBbsResult result = bus.postWithFiles(reqData.getRequestMethod(),
                            currentItem.getReqData().toJsonString(), (List) files,
							new PublishBbsResponseData());
					
					if (result != null) {
						if(result.isResult_()) {
							// Removal has no effect unless the item is still in failedItems.
							failedItems.remove(currentItem);
							LogUtil2.debug("---兴趣圈异步发帖结果："+JSON.toJSONString(result));
							// 发送成功广播
							Intent intent = new Intent(
									"action_interest_asyn_publish_success");
							// The temporary id lets receivers match the server result to the item
							// they queued.
							intent.putExtra(
									"arg_interest_id",
									currentItem.getTempId());
							intent.putExtra(
									"arg_interest_bbs_info",
									result);

							context.sendBroadcast(intent);
						} else {
							LogUtil2.debug("---兴趣圈异步发帖失败："+JSON.toJSONString(result));
							// The server's own message becomes the failure message.
							markFailure(currentItem, result.getMessage_());
						}
					} else {
						LogUtil2.debug("---兴趣圈异步发帖失败："+"null");
						// A null result is recorded as a failure with an empty message.
						markFailure(currentItem, "");
					}
				} else {
					LogUtil2.debug("---兴趣圈异步发帖失败："+"null");
					markFailure(currentItem, "未连接网络，无法发帖");
				}
			} catch (Exception e) {
				LogUtil2.debug("---兴趣圈异步发帖失败："+e.getMessage());
				e.printStackTrace();
				// Any exception, runtime ones included, marks the item failed instead of ending
				// the thread.
				markFailure(currentItem, "");
			}
			currentItem = null;
		}
		// Clears the shared instance so the next getInstance creates a new thread object.
		instance = null;
	}

	/** 标记为请求失败 */
	private void markFailure(AsynPublishBbsItem item, String errMsg) {
		item.setFailure(true);
		item.setFailureMsg(errMsg);

		failedItems.add(0, item);

		// 发送发帖失败广播

		Intent intent = new Intent("action_interest_asyn_publish_failure");
		intent.putExtra("arg_interest_id",
				item.getTempId());
		intent.putExtra("arg_interest_asyn_publish_failure_msg", errMsg);

		context.sendBroadcast(intent);

	}

	/**
	 * 异步发帖请求信息
	 * @ClassName: AsynPublishBbsItem
	 */
	public static class AsynPublishBbsItem implements Serializable,
			Comparable<AsynPublishBbsItem> {
		/** 临时ID */
		private long tempId;

		private PublishBbsReqData reqData;

		private boolean failure;

		private String failureMsg;

		/**
		 * Example: comparing 7 with 9 gives a positive value, so 9 is placed before 7.
		 */
		@Override
		public int compareTo(@NonNull AsynPublishBbsItem another) {
			// 按tempId降序
			return Long.compare(another.getTempId(), getTempId());
		}

		public String getFailureMsg() {
			return failureMsg;
		}

		public PublishBbsReqData getReqData() {
			return reqData;
		}

		public long getTempId() {
			return tempId;
		}

		public boolean isFailure() {
			return failure;
		}

		public void setFailure(boolean failure) {
			this.failure = failure;
		}

		public void setFailureMsg(String failureMsg) {
			this.failureMsg = failureMsg;
		}

		public void setReqData(PublishBbsReqData reqData) {
			this.reqData = reqData;
		}

		public void setTempId(long tempId) {
			this.tempId = tempId;
		}

        @Override
        public String toString() {
            // Serialized with fastjson, so the text includes reqData and the failure fields.
            return JSON.toJSONString(this);
        }
    }
}
