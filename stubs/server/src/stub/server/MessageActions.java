// Stand-in for the campus server (test side): the messages-tab answers (notices per user and kind with read state).
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers written from NoticeSyncHelper (XXSY001Result), MessageMenuView (LatestNoticesResult),
 * FragmentMessage's and NoticeMenuActivity's BbsNoticeInfo, the school, card and app notice
 * screens (SchoolNoticeInfoResult, EcardNoticeItem, AppNoticeItem) and RechargeTipDialog. Lists
 * are newest first, cut after the row lastId names; the rows a list answers are read from then on.
 */
final class MessageActions {

    private MessageActions() {
    }

    static void register(CampusServer server) {
        server.service("XX_SY004", MessageActions::unreadCounts);
        server.service("LATEST_NOTICES", MessageActions::latest);
        server.service("XX_SY003", call -> page(call, "circle"));
        server.service("XX_XXTZ001", call -> page(call, "school"));
        server.service("ECARD_NOTICE", call -> page(call, "ecard"));
        server.service("APP_NOTICE", call -> page(call, "app"));
        server.service("DELETE_SCHOOL_NOTICE", MessageActions::delete);
        server.service("RECHARGE_TIP", MessageActions::rechargeTip);
    }

    /** XXSY001ReqData: the unread school, card and app notices sent after lastUpdateTime (all when null). */
    static Reply unreadCounts(Call call) {
        Long since = call.data().getLong("lastUpdateTime");
        int[] counts = new int[3];
        String[] kinds = { "ecard", "school", "app" };
        for (int i = 0; i < kinds.length; i++) {
            for (ServerStore.Notice notice : call.store.notices(call.user().id, kinds[i])) {
                counts[i] += notice.read || since != null && notice.time <= since ? 0 : 1;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("ecardNumber", counts[0]);
        data.put("schoolNumber", counts[1]);
        data.put("appNoticeNum", counts[2]);
        data.put("sumCount", counts[0] + counts[1] + counts[2]);
        return Reply.ok("", data);
    }

    /** LatestNoticesResult: the newest app, school and card notice. */
    static Reply latest(Call call) {
        JSONObject latest = new JSONObject(true);
        for (String kind : new String[] { "app", "school", "ecard" }) {
            List<ServerStore.Notice> list = call.store.notices(call.user().id, kind);
            JSONObject newest = new JSONObject(true);
            newest.put("existNotice", !list.isEmpty());
            if (!list.isEmpty()) {
                newest.put("content", list.get(0).fields.getString("content"));
                newest.put("sendTime", list.get(0).time);
            }
            latest.put(kind + "NoticeData", newest);
        }
        JSONObject data = BbsActions.done("");
        data.put("data", latest);
        return Reply.ok("", data);
    }

    /**
     * One page of the user's notices of the kind after lastId (pageSize rows, 20 unless given); card
     * notices of type (1 to 4) only when type isn't 0. Answers {pageSize, rows}.
     */
    static Reply page(Call call, String kind) {
        JSONObject data = call.data();
        long lastId = data.getLongValue("lastId");
        int pageSize = data.getIntValue("pageSize") > 0 ? data.getIntValue("pageSize") : 20;
        int type = data.getIntValue("type");
        JSONArray rows = new JSONArray();
        for (ServerStore.Notice notice : call.store.notices(call.user().id, kind)) {
            if (rows.size() < pageSize && (lastId <= 0 || notice.id < lastId) && (type == 0 || notice.fields.getIntValue("type") == type)) {
                rows.add("circle".equals(kind) ? circleNotice(call, notice) : listed(kind, notice));
                notice.read = true;
            }
        }
        JSONObject page = new JSONObject(true);
        page.put("pageSize", pageSize);
        page.put("rows", rows);
        return Reply.ok("", page);
    }

    /**
     * SchoolNoticeInfoResult (id: the post it opens, messId, time as text), EcardNoticeItem
     * (activeTime) or AppNoticeItem (sendTime; flag 1 opens its url).
     */
    static JSONObject listed(String kind, ServerStore.Notice notice) {
        JSONObject row = (JSONObject) notice.fields.clone();
        row.put("id", "school".equals(kind) ? notice.fields.getLongValue("postId") : notice.id);
        row.put("messId", notice.id);
        row.put("time", String.valueOf(notice.time));
        row.put("activeTime", notice.time);
        row.put("sendTime", notice.time);
        row.put("flag", notice.fields.get("url") == null ? 0 : 1);
        return row;
    }

    /**
     * BbsNoticeInfo: type 0 (comment: the comment on the post), 1 (reply: the reply and the
     * comment it answers) or 3 (like), with the post as share while it stands.
     */
    static JSONObject circleNotice(Call call, ServerStore.Notice notice) {
        JSONObject fields = notice.fields;
        ServerStore.Post post = call.store.post(fields.getLongValue("postId"));
        ServerStore.User from = call.store.user(fields.getLongValue("fromUserId"));
        JSONObject row = new JSONObject(true);
        row.put("id", notice.id);
        row.put("time", notice.time);
        row.put("type", fields.getIntValue("type"));
        row.put("state", notice.read);
        ServerStore.Comment comment = comment(post, fields.getLongValue("commentId"));
        if (fields.getIntValue("type") == 3) {
            row.put("like", BbsActions.author(call.store, from));
        } else if (comment != null) {
            ServerStore.Comment parent = comment(post, comment.parentId);
            row.put("comment", commentJson(call, parent != null ? parent : comment));
            if (parent != null) {
                JSONObject reply = commentJson(call, comment);
                reply.put("toName", call.store.user(comment.toUserId).nickname);
                row.put("reply", reply);
            }
        }
        if (post != null) {
            JSONObject share = new JSONObject(true);
            share.put("id", post.id);
            share.put("content", post.content);
            List<String> photos = new ArrayList<String>();
            for (String path : post.photos) {
                photos.add(path.substring("files/".length()));
            }
            share.put("photos", photos.isEmpty() ? "" : JSONArray.toJSONString(photos));
            row.put("share", share);
        }
        return row;
    }

    static ServerStore.Comment comment(ServerStore.Post post, long id) {
        for (ServerStore.Comment comment : post == null ? new ArrayList<ServerStore.Comment>() : new ArrayList<ServerStore.Comment>(post.comments)) {
            if (comment.id == id) {
                return comment;
            }
        }
        return null;
    }

    /** BbsCommentInfo / BbsRelyInfo: the author's name, avatar and sex, the text and its image. */
    static JSONObject commentJson(Call call, ServerStore.Comment comment) {
        JSONObject json = BbsActions.author(call.store, call.store.user(comment.userId));
        json.put("id", comment.id);
        json.put("content", comment.content);
        BbsActions.photo(call, json, comment);
        return json;
    }

    /** DeleteSchoolNoticeReqData: ids, comma separated, of the user's notices (any kind). */
    static Reply delete(Call call) {
        String ids = call.data().getString("ids");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (!call.store.removeNotice(call.user().id, Long.parseLong(id.trim()))) {
                return Reply.deny(Reply.CODE_BAD_REQUEST, "该通知已被删除");
            }
        }
        return Reply.ok("", BbsActions.done("删除成功"));
    }

    /** DefaultPayResResult whose data is the school's recharge tip (setting "rechargeTip"), none without one. */
    static Reply rechargeTip(Call call) {
        return MineActions.done("", CardActions.json("data", call.store.school(call.user().customId).settings.getString("rechargeTip")));
    }
}
