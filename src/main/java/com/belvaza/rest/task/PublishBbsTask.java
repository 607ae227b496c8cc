/*
 * Sends one post off the main thread and reports the outcome on the main thread. doInBackground
 * builds the file parts and calls BbsBusiness.postWithFiles, recording an error text on failure.
 * onPostExecute then passes the result, or that text, to the callback.
 */
package com.belvaza.rest.task;

import android.os.AsyncTask;

import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.common.lib.net.NetFormPart;
import com.belvaza.rest.entities.bbs.PublishBbsReqData;
import com.belvaza.rest.entities.bbs.PublishBbsResponseData;
import com.belvaza.rest.entities.bbs.PublishBbsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends one post with its images (each under the form field "photos") off the main thread and
 * reports the outcome to the callback on the main thread.
 */
public class PublishBbsTask extends AsyncTask<Void, Void, PublishBbsResult> {

    public interface PublishBbsCallback {
        void onSuccess(PublishBbsResult result);

        void onFailure(String message);
    }

    private final PublishBbsReqData reqData;

    private final PublishBbsCallback callback;

    /**
     * This is written in doInBackground and read in onPostExecute. AsyncTask runs the two in
     * order, so the read sees the write. It stays null on success.
     */
    private String errorMessage;

    public PublishBbsTask(PublishBbsReqData reqData, PublishBbsCallback callback) {
        this.reqData = reqData;
        this.callback = callback;
    }

    @Override
    protected PublishBbsResult doInBackground(Void... params) {
        List<NetFormPart> files = new ArrayList<NetFormPart>();
        List<String> imgPaths = reqData.getImgPath();
        // A null path list sends the post with no file parts instead of failing.
        if (imgPaths != null) {
            for (String path : imgPaths) {
                files.add(new NetFormPart("photos", path));
            }
        }
        PublishBbsResponseData response = new PublishBbsResponseData();
        try {
            PublishBbsResult result = new BbsBusiness().postWithFiles(reqData.getRequestMethod(), reqData.toJsonString(),
                    (List) files, response);
            // A null result with no exception means the business call failed, so the message is
            // taken from the response the call filled in.
            if (result == null) {
                errorMessage = response.getResultMessage();
            }
            return result;
        } catch (Exception e) {
            // Any exception becomes a null result. Its message may itself be null, and
            // onPostExecute then falls back to a fixed text.
            errorMessage = e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(PublishBbsResult result) {
        if (result != null) {
            callback.onSuccess(result);
        } else {
            // A missing error text is replaced by a fixed default, so onFailure is never given
            // null.
            callback.onFailure(errorMessage == null ? "发帖失败" : errorMessage);
        }
    }
}
